/*
 * Read contract for role-resource grants, adding a lookup of the granted resource ids per role and
 * system.
 */
package com.lc.ibps.org.auth.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.auth.domain.RoleResource;
import com.lc.ibps.org.auth.persistence.entity.RoleResourcePo;

public interface RoleResourceRepository extends IRepository<String, RoleResourcePo, RoleResource> {
	/** 角色在该系统下授权的资源 id，没有时为空数组 */
	String[] getResourceIds(String roleId, String systemId);
}
