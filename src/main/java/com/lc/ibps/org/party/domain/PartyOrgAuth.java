/*
 * Records organization manager grants. removeByOrgId reads the grants of one org through
 * PartyOrgAuthRepository and deletes them one by one through the inherited delete. The two DAOs
 * and the repository are resolved lazily from AppUtil, so no field is populated until its getter
 * runs.
 */
package com.lc.ibps.org.party.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.dao.PartyOrgAuthDao;
import com.lc.ibps.org.party.persistence.dao.PartyOrgAuthQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyOrgAuthPo;
import com.lc.ibps.org.party.repository.PartyOrgAuthRepository;

import org.springframework.stereotype.Service;

/**
 * 组织管理员 领域对象
 */
@Service
public class PartyOrgAuth extends AbstractDomain<String, PartyOrgAuthPo> {
	private static final long serialVersionUID = 1L;
	private PartyOrgAuthDao partyOrgAuthDao;
	private PartyOrgAuthQueryDao partyOrgAuthQueryDao;
	/**
	 * Read only through partyOrgAuthRepository(); the raw field stays null until then.
	 */
	private PartyOrgAuthRepository partyOrgAuthRepository;

	private PartyOrgAuthDao partyOrgAuthDao() {
		if (partyOrgAuthDao == null) {
			partyOrgAuthDao = AppUtil.getBean(PartyOrgAuthDao.class);
		}
		return partyOrgAuthDao;
	}

	private PartyOrgAuthQueryDao partyOrgAuthQueryDao() {
		if (partyOrgAuthQueryDao == null) {
			partyOrgAuthQueryDao = AppUtil.getBean(PartyOrgAuthQueryDao.class);
		}
		return partyOrgAuthQueryDao;
	}

	/**
	 * Uses the same lazy lookup as the DAO getters, so the repository is fetched on the first
	 * removeByOrgId call.
	 */
	private PartyOrgAuthRepository partyOrgAuthRepository() {
		if (partyOrgAuthRepository == null) {
			partyOrgAuthRepository = AppUtil.getBean(PartyOrgAuthRepository.class);
		}
		return partyOrgAuthRepository;
	}

	@Override
	protected void init() {
	}

	@Override
	public Class<PartyOrgAuthPo> getPoClass() {
		return PartyOrgAuthPo.class;
	}

	@Override
	protected IDao<String, PartyOrgAuthPo> getInternalDao() {
		return partyOrgAuthDao();
	}

	@Override
	protected IQueryDao<String, PartyOrgAuthPo> getInternalQueryDao() {
		return partyOrgAuthQueryDao();
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	/** Deletes every manager grant on the org. */
	public void removeByOrgId(String orgId) {
		// Each grant is deleted by id through the inherited delete, one call per row found. For
		// example, three grants on the org mean three delete calls.
		for (PartyOrgAuthPo po : partyOrgAuthRepository().findByOrgId(orgId)) {
			delete(po.getId());
		}
	}
}
