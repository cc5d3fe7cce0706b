/*
 * Stores an employee's unique values. save is overridden to choose insert or update by whether a
 * row with the given id already exists, checked through the query DAO before the inherited create
 * or update is called. Both DAOs are resolved lazily through AppUtil.
 */
package com.lc.ibps.org.party.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.dao.PartyUniqueDao;
import com.lc.ibps.org.party.persistence.dao.PartyUniqueQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyUniquePo;

import org.springframework.stereotype.Service;

/**
 * 员工唯一值（账号、邮箱、手机、各平台账号）的领域对象。
 */
@Service
public class PartyUnique extends AbstractDomain<String, PartyUniquePo> {
	private static final long serialVersionUID = 1L;
	/**
	 * Both DAO fields are filled only by their getters below.
	 */
	private PartyUniqueDao partyUniqueDao;
	private PartyUniqueQueryDao partyUniqueQueryDao;

	private PartyUniqueDao partyUniqueDao() {
		if (partyUniqueDao == null) {
			partyUniqueDao = AppUtil.getBean(PartyUniqueDao.class);
		}
		return partyUniqueDao;
	}

	/**
	 * The query DAO is also used directly by save, not only through the base class.
	 */
	private PartyUniqueQueryDao partyUniqueQueryDao() {
		if (partyUniqueQueryDao == null) {
			partyUniqueQueryDao = AppUtil.getBean(PartyUniqueQueryDao.class);
		}
		return partyUniqueQueryDao;
	}

	@Override
	protected void init() {
	}

	@Override
	public Class<PartyUniquePo> getPoClass() {
		return PartyUniquePo.class;
	}

	@Override
	protected IDao<String, PartyUniquePo> getInternalDao() {
		return partyUniqueDao();
	}

	@Override
	protected IQueryDao<String, PartyUniquePo> getInternalQueryDao() {
		return partyUniqueQueryDao();
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	/** Upsert by id: the id is the employee's, so the row is inserted the first time and updated after. */
	@Override
	public void save(PartyUniquePo po) {
		// For example, the first save of id e1 finds no row and creates it; a second save of e1
		// finds that row and updates it. A null po throws NullPointerException here.
		if (partyUniqueQueryDao().get(po.getId()) == null) {
			create(po);
		} else {
			update(po);
		}
	}
}
