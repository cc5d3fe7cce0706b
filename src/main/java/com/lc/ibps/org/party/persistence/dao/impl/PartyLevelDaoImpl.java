/*
 * Spring repository that implements PartyLevelDao on MyBatisDaoImpl and adds only the namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyLevelDao;
import com.lc.ibps.org.party.persistence.entity.PartyLevelPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyLevelDaoImpl extends MyBatisDaoImpl<String, PartyLevelPo> implements PartyLevelDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the fully qualified name of PartyLevelPo, matching PartyLevelQueryDaoImpl, so moving
	 * the entity changes both.
	 */
	@Override
	public String getNamespace() {
		return PartyLevelPo.class.getName();
	}
}
