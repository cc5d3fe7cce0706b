/*
 * Single-constant enum that maps the deleted group status to its string value via getValue().
 */
package com.lc.ibps.api.org.constant;

/**
 * 删除状态，与 UserStatus.DELETED 相同
 */
public enum GroupStatus {
	DELETED("deleted");

	private final String value;

	GroupStatus(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
