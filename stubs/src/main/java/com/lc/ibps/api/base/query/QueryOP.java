// Replacement of the outside API enum: the comparison of a filter condition.
package com.lc.ibps.api.base.query;

public enum QueryOP {
	EQUAL("="), NOT_EQUAL("<>"), LIKE("LIKE");

	private final String op;

	QueryOP(String op) {
		this.op = op;
	}

	public String op() {
		return op;
	}
}
