/*
 * Wires PartyUserLimitQueryDao, the PartyUserLimitPo class and the shared "ibps.party" cache name
 * into AbstractRepository. It adds no queries of its own, so every read goes through the inherited
 * methods.
 */
package com.lc.ibps.org.party.repository.impl;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.party.domain.PartyUserLimit;
import com.lc.ibps.org.party.persistence.dao.PartyUserLimitQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyUserLimitPo;
import com.lc.ibps.org.party.repository.PartyUserLimitRepository;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Repository
public class PartyUserLimitRepositoryImpl extends AbstractRepository<String, PartyUserLimitPo, PartyUserLimit> implements PartyUserLimitRepository {
	/**
	 * Injected lazily, and getQueryDao hands this proxy to the base class.
	 */
	@Resource
	@Lazy
	private PartyUserLimitQueryDao partyUserLimitQueryDao;

	@Override
	public Class<PartyUserLimitPo> getPoClass() {
		return PartyUserLimitPo.class;
	}

	@Override
	protected IQueryDao<String, PartyUserLimitPo> getQueryDao() {
		return partyUserLimitQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}
}
