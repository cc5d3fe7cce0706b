/*
 * Two organization states, each exposing its lowercase string form through getValue().
 */
package com.lc.ibps.api.org.constant;

/**
 * 组织状态
 */
public enum OrgStatus {
	ACTIVE("active"),
	INACTIVE("inactive");

	private final String value;

	OrgStatus(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
