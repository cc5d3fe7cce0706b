/*
 * Persists a user's visibility rule rows. createUserRights stamps every row with the user id and
 * clears its id before one batch insert. updateUserRights deletes all of the user's rows first,
 * then inserts the new list. DAO beans come from AppUtil on first use and back the base domain's
 * create and delete calls.
 */
package com.lc.ibps.org.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.persistence.dao.PartyUserRightsDao;
import com.lc.ibps.org.persistence.dao.PartyUserRightsQueryDao;
import com.lc.ibps.org.persistence.entity.PartyUserRightsPo;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 人员可见性规则的领域对象。
 */
@Service
public class PartyUserRights extends AbstractDomain<String, PartyUserRightsPo> {
	private static final long serialVersionUID = 1L;
	private PartyUserRightsDao partyUserRightsDao;
	private PartyUserRightsQueryDao partyUserRightsQueryDao;

	/**
	 * Lazy bean lookup; the field keeps the result, so AppUtil is asked only while it is null.
	 */
	private PartyUserRightsDao partyUserRightsDao() {
		if (partyUserRightsDao == null) {
			partyUserRightsDao = AppUtil.getBean(PartyUserRightsDao.class);
		}
		return partyUserRightsDao;
	}

	private PartyUserRightsQueryDao partyUserRightsQueryDao() {
		if (partyUserRightsQueryDao == null) {
			partyUserRightsQueryDao = AppUtil.getBean(PartyUserRightsQueryDao.class);
		}
		return partyUserRightsQueryDao;
	}

	@Override
	protected void init() {
	}

	@Override
	public Class<PartyUserRightsPo> getPoClass() {
		return PartyUserRightsPo.class;
	}

	@Override
	protected IDao<String, PartyUserRightsPo> getInternalDao() {
		return partyUserRightsDao();
	}

	@Override
	protected IQueryDao<String, PartyUserRightsPo> getInternalQueryDao() {
		return partyUserRightsQueryDao();
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	/** Stores the rules for the user; null or empty stores nothing. */
	public void createUserRights(List<PartyUserRightsPo> rows, String userId) {
		// A null or empty list returns early, so createBatch never gets an empty list. Through
		// updateUserRights, this leaves the user with no rules at all.
		if (BeanUtils.isEmpty(rows)) {
			return;
		}
		for (PartyUserRightsPo row : rows) {
			// Clearing the id and overwriting the user id drops whatever ids and owners the
			// incoming rows carried before they are inserted.
			row.setId(null);
			row.setUserId(userId);
		}
		createBatch(rows);
	}

	/** Replaces the user's rules with rows. */
	public void updateUserRights(List<PartyUserRightsPo> rows, String userId) {
		// The delete happens first; with the order swapped, the just-inserted rows would match
		// deleteByUserId and vanish.
		getDao().deleteByKey("deleteByUserId", b().a("userId", userId).p());
		createUserRights(rows, userId);
	}
}
