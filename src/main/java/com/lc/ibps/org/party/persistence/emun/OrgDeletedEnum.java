package com.lc.ibps.org.party.persistence.emun;

/**
 * Soft-delete flag of an org (DELETED_).
 */
public enum OrgDeletedEnum {
	YES("1");

	private final String value;

	OrgDeletedEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
