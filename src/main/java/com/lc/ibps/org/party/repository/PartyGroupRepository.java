/*
 * Adds to the generic group repository one alias check that reports a clash by throwing rather
 * than by a return value.
 */
package com.lc.ibps.org.party.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.party.domain.PartyGroup;
import com.lc.ibps.org.party.persistence.entity.PartyGroupPo;

public interface PartyGroupRepository extends IRepository<String, PartyGroupPo, PartyGroup> {
	/** 其他用户组已使用该别名时抛出 OrgException */
	void isAliasExist(PartyGroupPo po);
}
