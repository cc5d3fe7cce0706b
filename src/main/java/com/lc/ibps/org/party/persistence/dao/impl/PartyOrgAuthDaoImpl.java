/*
 * Spring repository that implements PartyOrgAuthDao on MyBatisDaoImpl and adds only the namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyOrgAuthDao;
import com.lc.ibps.org.party.persistence.entity.PartyOrgAuthPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyOrgAuthDaoImpl extends MyBatisDaoImpl<String, PartyOrgAuthPo> implements PartyOrgAuthDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the fully qualified name of PartyOrgAuthPo, the same value PartyOrgAuthQueryDaoImpl
	 * returns, so both follow a rename.
	 */
	@Override
	public String getNamespace() {
		return PartyOrgAuthPo.class.getName();
	}
}
