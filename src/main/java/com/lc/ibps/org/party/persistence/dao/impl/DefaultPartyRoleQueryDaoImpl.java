/*
 * Spring repository that backs DefaultPartyRoleQueryDao with MyBatisQueryDaoImpl; the namespace is
 * its only logic of its own.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.party.persistence.dao.DefaultPartyRoleQueryDao;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyRolePo;

import org.springframework.stereotype.Repository;

@Repository
public class DefaultPartyRoleQueryDaoImpl extends MyBatisQueryDaoImpl<String, DefaultPartyRolePo> implements DefaultPartyRoleQueryDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Matches the namespace of DefaultPartyRoleDaoImpl, so renaming or moving DefaultPartyRolePo
	 * changes the value for both DAOs at once.
	 */
	@Override
	public String getNamespace() {
		return DefaultPartyRolePo.class.getName();
	}
}
