/*
 * Spring repository that implements PartyUniqueDao on MyBatisDaoImpl and adds only the namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyUniqueDao;
import com.lc.ibps.org.party.persistence.entity.PartyUniquePo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyUniqueDaoImpl extends MyBatisDaoImpl<String, PartyUniquePo> implements PartyUniqueDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the fully qualified name of PartyUniquePo, matching PartyUniqueQueryDaoImpl, so both
	 * follow the entity class.
	 */
	@Override
	public String getNamespace() {
		return PartyUniquePo.class.getName();
	}
}
