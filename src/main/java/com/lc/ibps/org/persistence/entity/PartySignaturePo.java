/*
 * Plain persistent object implementing PO with a String id, holding a user id, a signature type
 * and the signature string. The fields are protected, so subclasses reach them directly, and they
 * start null with no checks in the setters.
 */
package com.lc.ibps.org.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.PO;

/**
 * 用户签名（T_PARTY_SIGNATURE），每个用户每种类型一行。
 */
public class PartySignaturePo implements PO<String> {
	private static final long serialVersionUID = 1L;
	protected String id;
	protected String userId;
	protected String type;
	protected String signature;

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

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}
}
