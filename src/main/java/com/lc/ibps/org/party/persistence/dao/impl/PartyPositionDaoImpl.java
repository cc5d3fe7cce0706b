/*
 * Spring repository that implements PartyPositionDao on MyBatisDaoImpl; its only code of its own
 * is the namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyPositionDao;
import com.lc.ibps.org.party.persistence.entity.PartyPositionPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyPositionDaoImpl extends MyBatisDaoImpl<String, PartyPositionPo> implements PartyPositionDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the fully qualified name of PartyPositionPo, matching PartyPositionQueryDaoImpl, so
	 * both DAOs track the entity class.
	 */
	@Override
	public String getNamespace() {
		return PartyPositionPo.class.getName();
	}
}
