/*
 * One relation row between a role and a subsystem, looked up by role in RoleSystemRepositoryImpl
 * and removed per role by RoleSystem.
 */
package com.lc.ibps.org.auth.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.PO;

/**
 * 角色与子系统关系 (T_AUTH_ROLE_SYSTEM).
 */
public class RoleSystemPo implements PO<String> {
	private static final long serialVersionUID = 1L;

	private String id;
	private String systemId;
	private String roleId;

	public RoleSystemPo() {
	}

	/**
	 * Convenience constructor that sets both links; id stays null.
	 */
	public RoleSystemPo(String systemId, String roleId) {
		this.systemId = systemId;
		this.roleId = roleId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
}
