/*
 * Party relation kinds, each carrying a string key that is read with key() rather than getValue().
 */
package com.lc.ibps.api.org.constant;

/**
 * 参与者关系类型
 */
public enum PartyRelType {
	UNDER("under"),
	MAIN_POST("mainPost"),
	PRINCIPAL("principal"),
	ORG_MANAGER("orgManager"),
	USER_ROLE("userRole");

	private final String key;

	PartyRelType(String key) {
		this.key = key;
	}

	public String key() {
		return key;
	}
}
