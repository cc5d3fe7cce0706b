/*
 * Mutable bean holding one extension attribute value, linked through the partyID and attrID
 * strings, with plain accessors and no checks.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.PO;

/**
 * 参与者扩展属性值（T_PARTY_ATTR_VALUE）
 */
public class PartyAttrValuePo implements PO<String> {
	private static final long serialVersionUID = 1L;

	protected String id;
	protected String partyID;
	protected String attrID;
	/**
	 * Stored as one string for every attribute; this class does no parsing or conversion of it.
	 */
	protected String value;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPartyID() {
		return partyID;
	}

	public void setPartyID(String partyID) {
		this.partyID = partyID;
	}

	public String getAttrID() {
		return attrID;
	}

	public void setAttrID(String attrID) {
		this.attrID = attrID;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
