/*
 * Repository for party users over PartyUserQueryDao. It looks up a user by account and, unlike the
 * other repositories shown, also overrides getInternalType with "PartyUser".
 */
package com.lc.ibps.org.party.repository.impl;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.party.domain.PartyUser;
import com.lc.ibps.org.party.persistence.dao.PartyUserQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;
import com.lc.ibps.org.party.repository.PartyUserRepository;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Repository
public class PartyUserRepositoryImpl extends AbstractRepository<String, PartyUserPo, PartyUser> implements PartyUserRepository {
	@Resource
	@Lazy
	private PartyUserQueryDao partyUserQueryDao;

	@Override
	public Class<PartyUserPo> getPoClass() {
		return PartyUserPo.class;
	}

	@Override
	protected IQueryDao<String, PartyUserPo> getQueryDao() {
		return partyUserQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	@Override
	public String getInternalType() {
		return "PartyUser";
	}

	@Override
	public PartyUserPo getByAccount(String account) {
		// Passes the account unchanged to the getIdByAccount keyed query and converts the result
		// with the inherited transferPo.
		return transferPo(partyUserQueryDao.getByKey("getIdByAccount", b().a("account", account).p()));
	}
}
