/*
 * Repository for user-group membership records, read through PartyUserGroupQueryDao under the
 * shared "ibps.party" cache name. It adds one lookup of the membership for a given pair of user id
 * and group id.
 */
package com.lc.ibps.org.party.repository.impl;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.party.domain.PartyUserGroup;
import com.lc.ibps.org.party.persistence.dao.PartyUserGroupQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyUserGroupPo;
import com.lc.ibps.org.party.repository.PartyUserGroupRepository;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Repository
public class PartyUserGroupRepositoryImpl extends AbstractRepository<String, PartyUserGroupPo, PartyUserGroup> implements PartyUserGroupRepository {
	@Resource
	@Lazy
	private PartyUserGroupQueryDao partyUserGroupQueryDao;

	@Override
	public Class<PartyUserGroupPo> getPoClass() {
		return PartyUserGroupPo.class;
	}

	@Override
	protected IQueryDao<String, PartyUserGroupPo> getQueryDao() {
		return partyUserGroupQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	/**
	 * Passes userId and groupId to the getIdByUGId keyed query and converts the result with the
	 * inherited transferPo. PartyRel, PartyUser and PartyUserRole repositories use the same
	 * pattern.
	 */
	@Override
	public PartyUserGroupPo getByUGId(String userId, String groupId) {
		return transferPo(partyUserGroupQueryDao.getByKey("getIdByUGId", b().a("userId", userId).a("groupId", groupId).p()));
	}
}
