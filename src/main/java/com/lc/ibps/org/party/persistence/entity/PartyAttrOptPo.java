/*
 * Mutable bean for one option of a party extension attribute: four string fields with plain
 * getters and setters and no checks.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.PO;

/**
 * 参与者扩展属性的选项（T_PARTY_ATTR_OPT）
 */
public class PartyAttrOptPo implements PO<String> {
	private static final long serialVersionUID = 1L;

	protected String id;
	/**
	 * Note the capital ID in attrID and in its accessors; the bean property name follows that
	 * spelling exactly.
	 */
	protected String attrID;
	protected String name;
	protected String value;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAttrID() {
		return attrID;
	}

	public void setAttrID(String attrID) {
		this.attrID = attrID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
