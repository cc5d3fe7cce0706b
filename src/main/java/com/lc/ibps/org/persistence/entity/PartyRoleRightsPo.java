/*
 * Plain persistent object implementing PO with a String id. Each row ties a role id to one rights
 * key and its value. The fields are bare getter and setter pairs with no defaults or checks, so
 * every field stays null until set.
 */
package com.lc.ibps.org.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.PO;

/**
 * 角色业务数据授权 (T_PARTY_ROLE_RIGHTS): one rights key with its value per row.
 */
public class PartyRoleRightsPo implements PO<String> {
	private static final long serialVersionUID = 1L;

	private String id;
	private String roleId;
	private String rightsKey;
	private String rightsValue;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRightsKey() {
		return rightsKey;
	}

	public void setRightsKey(String rightsKey) {
		this.rightsKey = rightsKey;
	}

	public String getRightsValue() {
		return rightsValue;
	}

	public void setRightsValue(String rightsValue) {
		this.rightsValue = rightsValue;
	}
}
