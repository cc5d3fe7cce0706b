/*
 * Repository contract for role rights records, adding findByRoleId to the generic IRepository
 * operations keyed by String.
 */
package com.lc.ibps.org.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.domain.PartyRoleRights;
import com.lc.ibps.org.persistence.entity.PartyRoleRightsPo;

import java.util.List;

public interface PartyRoleRightsRepository extends IRepository<String, PartyRoleRightsPo, PartyRoleRights> {
	List<PartyRoleRightsPo> findByRoleId(String roleId);
}
