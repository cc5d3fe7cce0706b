/*
 * Spring repository that implements PartyRelDao on MyBatisDaoImpl and adds only the namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyRelDao;
import com.lc.ibps.org.party.persistence.entity.PartyRelPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyRelDaoImpl extends MyBatisDaoImpl<String, PartyRelPo> implements PartyRelDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the fully qualified name of PartyRelPo, the same string PartyRelQueryDaoImpl
	 * returns.
	 */
	@Override
	public String getNamespace() {
		return PartyRelPo.class.getName();
	}
}
