/*
 * Spring repository that implements PartyUserRoleQueryDao on MyBatisQueryDaoImpl; its only code of
 * its own is the namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyUserRoleQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyUserRolePo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyUserRoleQueryDaoImpl extends MyBatisQueryDaoImpl<String, PartyUserRolePo> implements PartyUserRoleQueryDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the same fully qualified PartyUserRolePo name as PartyUserRoleDaoImpl, so the read
	 * and write DAOs report one namespace string.
	 */
	@Override
	public String getNamespace() {
		return PartyUserRolePo.class.getName();
	}
}
