/*
 * Spring repository that implements PartyOrgDao on MyBatisDaoImpl and adds only the namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyOrgDao;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyOrgDaoImpl extends MyBatisDaoImpl<String, PartyOrgPo> implements PartyOrgDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the fully qualified name of PartyOrgPo; renaming or moving that class changes this
	 * value.
	 */
	@Override
	public String getNamespace() {
		return PartyOrgPo.class.getName();
	}
}
