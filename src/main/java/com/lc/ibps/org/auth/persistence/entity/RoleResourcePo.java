/*
 * One grant row that ties a role to a resource within a system. RoleResource.updateRoleRes writes
 * these in bulk, and RoleResourceRepositoryImpl reads resId values back by role and system.
 */
package com.lc.ibps.org.auth.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.PO;

/**
 * 角色资源授权 (T_AUTH_ROLE_RES); systemId "app" marks application resources.
 */
public class RoleResourcePo implements PO<String> {
	private static final long serialVersionUID = 1L;

	private String id;
	private String roleId;
	private String systemId;
	private String resId;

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

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}
}
