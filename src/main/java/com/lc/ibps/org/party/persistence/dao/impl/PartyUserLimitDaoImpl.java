/*
 * Spring repository that implements PartyUserLimitDao on MyBatisDaoImpl; its only code of its own
 * is the namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyUserLimitDao;
import com.lc.ibps.org.party.persistence.entity.PartyUserLimitPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyUserLimitDaoImpl extends MyBatisDaoImpl<String, PartyUserLimitPo> implements PartyUserLimitDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the fully qualified name of PartyUserLimitPo, the same value
	 * PartyUserLimitQueryDaoImpl returns, so both track the class.
	 */
	@Override
	public String getNamespace() {
		return PartyUserLimitPo.class.getName();
	}
}
