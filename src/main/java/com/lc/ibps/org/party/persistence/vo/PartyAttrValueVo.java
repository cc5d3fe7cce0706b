/*
 * Pairs an attribute id with its value as a string; both are null until set and nothing here
 * checks them.
 */
package com.lc.ibps.org.party.persistence.vo;

/**
 * 参与者扩展属性值（请求数据）
 */
public class PartyAttrValueVo {
	protected String attrId;
	protected String value;

	public String getAttrId() {
		return attrId;
	}

	public void setAttrId(String attrId) {
		this.attrId = attrId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
