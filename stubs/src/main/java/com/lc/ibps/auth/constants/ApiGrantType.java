// Replacement of the outside auth module enum: to what an API grant is given.
package com.lc.ibps.auth.constants;

public enum ApiGrantType {
	ROLE("role");

	private final String value;

	ApiGrantType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
