/*
 * Spring repository that backs DefaultPartyUserQueryDao with MyBatisQueryDaoImpl; the only thing
 * it supplies is the namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.party.persistence.dao.DefaultPartyUserQueryDao;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;

import org.springframework.stereotype.Repository;

@Repository
public class DefaultPartyUserQueryDaoImpl extends MyBatisQueryDaoImpl<String, DefaultPartyUserPo> implements DefaultPartyUserQueryDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the fully qualified name of DefaultPartyUserPo, shared with DefaultPartyUserDaoImpl,
	 * so both DAOs report one namespace string.
	 */
	@Override
	public String getNamespace() {
		return DefaultPartyUserPo.class.getName();
	}
}
