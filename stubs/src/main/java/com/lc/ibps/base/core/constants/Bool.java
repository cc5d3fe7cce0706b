// Replacement of the outside framework enum: yes/no flag stored as "Y"/"N".
package com.lc.ibps.base.core.constants;

public enum Bool {
	TRUE("Y");

	private final String value;

	Bool(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
}
