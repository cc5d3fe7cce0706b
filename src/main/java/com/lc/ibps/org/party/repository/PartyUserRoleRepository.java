/*
 * Declares the user-to-role repository; on top of the generic repository it adds a lookup of the
 * single relation row for a user and role pair.
 */
package com.lc.ibps.org.party.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.party.domain.PartyUserRole;
import com.lc.ibps.org.party.persistence.entity.PartyUserRolePo;

public interface PartyUserRoleRepository extends IRepository<String, PartyUserRolePo, PartyUserRole> {
	/** 用户与角色的关系，没有时为 null */
	PartyUserRolePo getByUserIdAndRoleId(String userId, String roleId);
}
