/*
 * Spring repository that implements PartyPositionQueryDao on MyBatisQueryDaoImpl and contributes
 * only the namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyPositionQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyPositionPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyPositionQueryDaoImpl extends MyBatisQueryDaoImpl<String, PartyPositionPo> implements PartyPositionQueryDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the same fully qualified PartyPositionPo name as PartyPositionDaoImpl, so the read
	 * and write DAOs report one namespace string.
	 */
	@Override
	public String getNamespace() {
		return PartyPositionPo.class.getName();
	}
}
