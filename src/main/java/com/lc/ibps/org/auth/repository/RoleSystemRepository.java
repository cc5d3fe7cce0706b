/*
 * Read contract for role-subsystem relations, adding a lookup of a role's single relation row.
 */
package com.lc.ibps.org.auth.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.auth.domain.RoleSystem;
import com.lc.ibps.org.auth.persistence.entity.RoleSystemPo;

public interface RoleSystemRepository extends IRepository<String, RoleSystemPo, RoleSystem> {
	/** 角色的子系统关系，没有时为 null */
	RoleSystemPo getByRoleId(String roleId);
}
