/*
 * User account states with string values; the value of DELETED matches that of
 * GroupStatus.DELETED.
 */
package com.lc.ibps.api.org.constant;

/**
 * 用户状态
 */
public enum UserStatus {
	ACTIVED("actived"),
	DISABLED("disabled"),
	LOCKED("locked"),
	DELETED("deleted");

	private final String value;

	UserStatus(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
