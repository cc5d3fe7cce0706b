/*
 * Spring repository that implements PartyUserQueryDao on MyBatisQueryDaoImpl; the namespace is its
 * only logic of its own.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyUserQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyUserQueryDaoImpl extends MyBatisQueryDaoImpl<String, PartyUserPo> implements PartyUserQueryDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the same PartyUserPo name as PartyUserDaoImpl, and a different one from
	 * DefaultPartyUserQueryDaoImpl even though the entities are related.
	 */
	@Override
	public String getNamespace() {
		return PartyUserPo.class.getName();
	}
}
