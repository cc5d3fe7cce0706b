/*
 * Mutable bean of four string fields for role rows, implementing PO<String> with id as its key;
 * each getter and setter stores or returns its value unchanged, with no checks.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.PO;

/**
 * 角色表 (T_PARTY_ROLE) without the party entity part.
 */
public class DefaultPartyRolePo implements PO<String> {
	private static final long serialVersionUID = 1L;

	/**
	 * The value returned by getId; it stays null until setId is called.
	 */
	private String id;
	private String name;
	private String roleAlias;
	private String subSystemId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRoleAlias() {
		return roleAlias;
	}

	public void setRoleAlias(String roleAlias) {
		this.roleAlias = roleAlias;
	}

	public String getSubSystemId() {
		return subSystemId;
	}

	public void setSubSystemId(String subSystemId) {
		this.subSystemId = subSystemId;
	}
}
