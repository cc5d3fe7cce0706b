/*
 * Adds to the generic repository one lookup of a membership row by user id and group id together.
 */
package com.lc.ibps.org.party.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.party.domain.PartyUserGroup;
import com.lc.ibps.org.party.persistence.entity.PartyUserGroupPo;

public interface PartyUserGroupRepository extends IRepository<String, PartyUserGroupPo, PartyUserGroup> {
	/** 用户与用户组的关系，没有时为 null */
	PartyUserGroupPo getByUGId(String userId, String groupId);
}
