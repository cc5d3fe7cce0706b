/*
 * Plain persistent object implementing PO with a String id, pairing a user id with a rule type and
 * its value. The protected fields start null, and the setters assign their argument without any
 * check.
 */
package com.lc.ibps.org.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.PO;

/**
 * 人员可见性规则（T_PARTY_USER_RIGHTS）：type 为规则类型，value 为其取值。
 */
public class PartyUserRightsPo implements PO<String> {
	private static final long serialVersionUID = 1L;
	protected String id;
	protected String userId;
	protected String type;
	protected String value;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
