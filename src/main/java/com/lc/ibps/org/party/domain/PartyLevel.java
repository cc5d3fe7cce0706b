/*
 * Domain object for level records. It only wires PartyLevelDao and PartyLevelQueryDao into the
 * base domain and uses the ibps.party cache name, so all behaviour is inherited.
 */
package com.lc.ibps.org.party.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.dao.PartyLevelDao;
import com.lc.ibps.org.party.persistence.dao.PartyLevelQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyLevelPo;

import org.springframework.stereotype.Service;

/**
 * 组织/岗位层级 领域对象
 */
@Service
public class PartyLevel extends AbstractDomain<String, PartyLevelPo> {
	private static final long serialVersionUID = 1L;
	private PartyLevelDao partyLevelDao;
	private PartyLevelQueryDao partyLevelQueryDao;

	/**
	 * Fetches the DAO bean through AppUtil on the first call and keeps it, so the lookup happens
	 * once per instance.
	 */
	private PartyLevelDao partyLevelDao() {
		if (partyLevelDao == null) {
			partyLevelDao = AppUtil.getBean(PartyLevelDao.class);
		}
		return partyLevelDao;
	}

	private PartyLevelQueryDao partyLevelQueryDao() {
		if (partyLevelQueryDao == null) {
			partyLevelQueryDao = AppUtil.getBean(PartyLevelQueryDao.class);
		}
		return partyLevelQueryDao;
	}

	@Override
	protected void init() {
	}

	@Override
	public Class<PartyLevelPo> getPoClass() {
		return PartyLevelPo.class;
	}

	@Override
	protected IDao<String, PartyLevelPo> getInternalDao() {
		// Routed through the lazy getter, so the base class gets the looked-up bean even before
		// the field is set.
		return partyLevelDao();
	}

	@Override
	protected IQueryDao<String, PartyLevelPo> getInternalQueryDao() {
		return partyLevelQueryDao();
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}
}
