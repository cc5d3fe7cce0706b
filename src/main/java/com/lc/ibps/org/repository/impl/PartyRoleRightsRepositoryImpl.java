/*
 * Repository for role rights over PartyRoleRightsQueryDao, sharing the "ibps.party" cache name
 * with the party repositories. Its one extra query lists rights by role id.
 */
package com.lc.ibps.org.repository.impl;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.domain.PartyRoleRights;
import com.lc.ibps.org.persistence.dao.PartyRoleRightsQueryDao;
import com.lc.ibps.org.persistence.entity.PartyRoleRightsPo;
import com.lc.ibps.org.repository.PartyRoleRightsRepository;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Repository
public class PartyRoleRightsRepositoryImpl extends AbstractRepository<String, PartyRoleRightsPo, PartyRoleRights> implements PartyRoleRightsRepository {
	@Resource
	@Lazy
	private PartyRoleRightsQueryDao partyRoleRightsQueryDao;

	@Override
	public Class<PartyRoleRightsPo> getPoClass() {
		return PartyRoleRightsPo.class;
	}

	@Override
	protected IQueryDao<String, PartyRoleRightsPo> getQueryDao() {
		return partyRoleRightsQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	@Override
	public List<PartyRoleRightsPo> findByRoleId(String roleId) {
		// Passes roleId to the findByRoleId keyed query through the inherited findByKey, the same
		// call shape the party repositories use for their list lookups.
		return findByKey("findByRoleId", null, b().a("roleId", roleId).p());
	}
}
