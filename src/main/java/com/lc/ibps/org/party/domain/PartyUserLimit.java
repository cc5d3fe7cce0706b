/*
 * Holds account lock records. It adds deleteByAccount, which removes every record of one account
 * with a single keyed statement; unlike the user-group and user-role link domains, no cache
 * eviction follows. DAOs are resolved lazily through AppUtil.
 */
package com.lc.ibps.org.party.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.dao.PartyUserLimitDao;
import com.lc.ibps.org.party.persistence.dao.PartyUserLimitQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyUserLimitPo;

import org.springframework.stereotype.Service;

/**
 * 账号锁定记录的领域对象。
 */
@Service
public class PartyUserLimit extends AbstractDomain<String, PartyUserLimitPo> {
	private static final long serialVersionUID = 1L;
	private PartyUserLimitDao partyUserLimitDao;
	private PartyUserLimitQueryDao partyUserLimitQueryDao;

	/**
	 * The first call fetches and stores the bean; later calls reuse it.
	 */
	private PartyUserLimitDao partyUserLimitDao() {
		if (partyUserLimitDao == null) {
			partyUserLimitDao = AppUtil.getBean(PartyUserLimitDao.class);
		}
		return partyUserLimitDao;
	}

	private PartyUserLimitQueryDao partyUserLimitQueryDao() {
		if (partyUserLimitQueryDao == null) {
			partyUserLimitQueryDao = AppUtil.getBean(PartyUserLimitQueryDao.class);
		}
		return partyUserLimitQueryDao;
	}

	@Override
	protected void init() {
	}

	@Override
	public Class<PartyUserLimitPo> getPoClass() {
		return PartyUserLimitPo.class;
	}

	@Override
	protected IDao<String, PartyUserLimitPo> getInternalDao() {
		return partyUserLimitDao();
	}

	@Override
	protected IQueryDao<String, PartyUserLimitPo> getInternalQueryDao() {
		return partyUserLimitQueryDao();
	}

	@Override
	public String getInternalCacheName() {
		// Shares the ibps.party cache name with the other party domains in this module.
		return "ibps.party";
	}

	/** Removes every lock record of the account. */
	public void deleteByAccount(String account) {
		// Keyed by the account string rather than by a row id; a null account is passed to the
		// statement unchanged.
		getDao().deleteByKey("deleteByAccount", b().a("account", account).p());
	}
}
