/*
 * Link row between one user id and one role id under its own id. The bean properties are userID
 * and roleID with an uppercase suffix, unlike userId in PartyUserGroupPo.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.PO;

/**
 * 用户角色关系 (T_PARTY_USER_ROLE).
 */
public class PartyUserRolePo implements PO<String> {
	private static final long serialVersionUID = 1L;

	private String id;
	private String userID;
	private String roleID;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}
}
