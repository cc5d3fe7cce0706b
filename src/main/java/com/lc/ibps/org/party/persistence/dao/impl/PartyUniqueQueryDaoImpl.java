/*
 * Spring repository that implements PartyUniqueQueryDao on MyBatisQueryDaoImpl; the namespace is
 * its only logic of its own.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyUniqueQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyUniquePo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyUniqueQueryDaoImpl extends MyBatisQueryDaoImpl<String, PartyUniquePo> implements PartyUniqueQueryDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the same fully qualified PartyUniquePo name as PartyUniqueDaoImpl, so both sides
	 * report one namespace string.
	 */
	@Override
	public String getNamespace() {
		return PartyUniquePo.class.getName();
	}
}
