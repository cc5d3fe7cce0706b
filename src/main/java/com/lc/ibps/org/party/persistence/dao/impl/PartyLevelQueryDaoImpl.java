/*
 * Spring repository that implements PartyLevelQueryDao on MyBatisQueryDaoImpl; the namespace is
 * its only logic of its own.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyLevelQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyLevelPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyLevelQueryDaoImpl extends MyBatisQueryDaoImpl<String, PartyLevelPo> implements PartyLevelQueryDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the same fully qualified PartyLevelPo name as PartyLevelDaoImpl, so the read and
	 * write sides report one namespace.
	 */
	@Override
	public String getNamespace() {
		return PartyLevelPo.class.getName();
	}
}
