/*
 * Four party kinds; each pairs a lowercase string value from getValue() with a Chinese display
 * label from getLabel().
 */
package com.lc.ibps.api.org.constant;

/**
 * 参与者类型
 */
public enum PartyType {
	ORG("org", "组织"),
	POSITION("position", "岗位"),
	EMPLOYEE("employee", "员工"),
	ROLE("role", "角色");

	private final String value;
	private final String label;

	PartyType(String value, String label) {
		this.value = value;
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public String getLabel() {
		return label;
	}
}
