/*
 * Spring repository that implements PartyUserRoleDao on MyBatisDaoImpl and adds only the
 * namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyUserRoleDao;
import com.lc.ibps.org.party.persistence.entity.PartyUserRolePo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyUserRoleDaoImpl extends MyBatisDaoImpl<String, PartyUserRolePo> implements PartyUserRoleDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the fully qualified name of PartyUserRolePo, matching PartyUserRoleQueryDaoImpl, so
	 * both follow a rename of the entity.
	 */
	@Override
	public String getNamespace() {
		return PartyUserRolePo.class.getName();
	}
}
