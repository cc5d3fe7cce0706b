/*
 * Domain object for the login-user record. It wires DefaultPartyUserDao and
 * DefaultPartyUserQueryDao into the base domain and names its cache ibps.party. It adds no
 * behaviour of its own, so every operation is inherited.
 */
package com.lc.ibps.org.party.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.dao.DefaultPartyUserDao;
import com.lc.ibps.org.party.persistence.dao.DefaultPartyUserQueryDao;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;

import org.springframework.stereotype.Service;

/**
 * 登录用户（用户行连同员工信息）的领域对象；与 PartyUser 共用 T_PARTY_USER。
 */
@Service
public class DefaultPartyUser extends AbstractDomain<String, DefaultPartyUserPo> {
	private static final long serialVersionUID = 1L;
	/**
	 * Both DAO fields start null and are filled only by the matching getters below.
	 */
	private DefaultPartyUserDao defaultPartyUserDao;
	private DefaultPartyUserQueryDao defaultPartyUserQueryDao;

	/**
	 * The first call fetches the bean through AppUtil and stores it; later calls return the stored
	 * instance.
	 */
	private DefaultPartyUserDao defaultPartyUserDao() {
		if (defaultPartyUserDao == null) {
			defaultPartyUserDao = AppUtil.getBean(DefaultPartyUserDao.class);
		}
		return defaultPartyUserDao;
	}

	private DefaultPartyUserQueryDao defaultPartyUserQueryDao() {
		if (defaultPartyUserQueryDao == null) {
			defaultPartyUserQueryDao = AppUtil.getBean(DefaultPartyUserQueryDao.class);
		}
		return defaultPartyUserQueryDao;
	}

	/**
	 * No setup is done here, because both DAOs are resolved lazily on first use.
	 */
	@Override
	protected void init() {
	}

	@Override
	public Class<DefaultPartyUserPo> getPoClass() {
		return DefaultPartyUserPo.class;
	}

	@Override
	protected IDao<String, DefaultPartyUserPo> getInternalDao() {
		return defaultPartyUserDao();
	}

	@Override
	protected IQueryDao<String, DefaultPartyUserPo> getInternalQueryDao() {
		return defaultPartyUserQueryDao();
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}
}
