/*
 * Repository for user-role assignments over PartyUserRoleQueryDao under the shared "ibps.party"
 * cache name. Its single extra lookup is the one PartyRoleRepositoryImpl.getByUserIdAndRoleId
 * forwards to.
 */
package com.lc.ibps.org.party.repository.impl;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.party.domain.PartyUserRole;
import com.lc.ibps.org.party.persistence.dao.PartyUserRoleQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyUserRolePo;
import com.lc.ibps.org.party.repository.PartyUserRoleRepository;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Repository
public class PartyUserRoleRepositoryImpl extends AbstractRepository<String, PartyUserRolePo, PartyUserRole> implements PartyUserRoleRepository {
	@Resource
	@Lazy
	private PartyUserRoleQueryDao partyUserRoleQueryDao;

	@Override
	public Class<PartyUserRolePo> getPoClass() {
		return PartyUserRolePo.class;
	}

	@Override
	protected IQueryDao<String, PartyUserRolePo> getQueryDao() {
		return partyUserRoleQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	@Override
	public PartyUserRolePo getByUserIdAndRoleId(String userId, String roleId) {
		// Finds the assignment for one user and one role through the getIdByUserIdAndRoleId keyed
		// query, then converts the result with the inherited transferPo.
		return transferPo(partyUserRoleQueryDao.getByKey("getIdByUserIdAndRoleId", b().a("userId", userId).a("roleId", roleId).p()));
	}
}
