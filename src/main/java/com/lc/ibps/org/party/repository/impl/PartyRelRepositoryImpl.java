/*
 * Repository for party relation records, read through PartyRelQueryDao under the shared
 * "ibps.party" cache name. Each lookup hands a keyed query name and named arguments to the DAO.
 * One finds the relation for a main party, a sub party and a PartyRelType. The other lists the
 * relations that touch either party id.
 */
package com.lc.ibps.org.party.repository.impl;

import com.lc.ibps.api.org.constant.PartyRelType;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.party.domain.PartyRel;
import com.lc.ibps.org.party.persistence.dao.PartyRelQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyRelPo;
import com.lc.ibps.org.party.repository.PartyRelRepository;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Repository
public class PartyRelRepositoryImpl extends AbstractRepository<String, PartyRelPo, PartyRel> implements PartyRelRepository {
	@Resource
	@Lazy
	private PartyRelQueryDao partyRelQueryDao;

	@Override
	public Class<PartyRelPo> getPoClass() {
		return PartyRelPo.class;
	}

	@Override
	protected IQueryDao<String, PartyRelPo> getQueryDao() {
		return partyRelQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	/**
	 * A null biz throws NullPointerException at biz.key() before any query runs. The keyed result
	 * then goes through the inherited transferPo.
	 */
	@Override
	public PartyRelPo getByMainIdSubIdBiz(String mainPid, String subPid, PartyRelType biz) {
		return transferPo(partyRelQueryDao.getByKey("getIdByMainIdSubIdBiz", b().a("mainId", mainPid).a("subId", subPid).a("biz", biz.key()).p()));
	}

	@Override
	public List<PartyRelPo> findByMainPidOrSubPid(String mainPid, String subPid) {
		return findByKey("findByMainPidOrSubPid", null, b().a("mainPid", mainPid).a("subPid", subPid).p());
	}
}
