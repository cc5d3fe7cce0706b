/*
 * Spring repository that gives DefaultPartyUserDao its MyBatisDaoImpl behaviour; only the
 * namespace is defined here.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.party.persistence.dao.DefaultPartyUserDao;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;

import org.springframework.stereotype.Repository;

@Repository
public class DefaultPartyUserDaoImpl extends MyBatisDaoImpl<String, DefaultPartyUserPo> implements DefaultPartyUserDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the entity's fully qualified class name, the same string
	 * DefaultPartyUserQueryDaoImpl returns, so moving DefaultPartyUserPo changes both.
	 */
	@Override
	public String getNamespace() {
		return DefaultPartyUserPo.class.getName();
	}
}
