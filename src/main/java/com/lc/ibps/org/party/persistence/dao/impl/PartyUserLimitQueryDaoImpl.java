/*
 * Spring repository that implements PartyUserLimitQueryDao on MyBatisQueryDaoImpl and contributes
 * only the namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyUserLimitQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyUserLimitPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyUserLimitQueryDaoImpl extends MyBatisQueryDaoImpl<String, PartyUserLimitPo> implements PartyUserLimitQueryDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the same fully qualified PartyUserLimitPo name as PartyUserLimitDaoImpl, so renaming
	 * the entity changes both DAOs at once.
	 */
	@Override
	public String getNamespace() {
		return PartyUserLimitPo.class.getName();
	}
}
