/*
 * Spring repository that gives DefaultPartyRoleDao its MyBatisDaoImpl behaviour; the only logic it
 * adds is the namespace name.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.party.persistence.dao.DefaultPartyRoleDao;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyRolePo;

import org.springframework.stereotype.Repository;

@Repository
public class DefaultPartyRoleDaoImpl extends MyBatisDaoImpl<String, DefaultPartyRolePo> implements DefaultPartyRoleDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the entity's fully qualified class name, the same string
	 * DefaultPartyRoleQueryDaoImpl returns.
	 */
	@Override
	public String getNamespace() {
		return DefaultPartyRolePo.class.getName();
	}
}
