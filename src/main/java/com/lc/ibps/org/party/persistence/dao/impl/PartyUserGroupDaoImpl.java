/*
 * Spring repository that implements PartyUserGroupDao on MyBatisDaoImpl; its only code of its own
 * is the namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyUserGroupDao;
import com.lc.ibps.org.party.persistence.entity.PartyUserGroupPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyUserGroupDaoImpl extends MyBatisDaoImpl<String, PartyUserGroupPo> implements PartyUserGroupDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the fully qualified name of PartyUserGroupPo, matching PartyUserGroupQueryDaoImpl,
	 * so both follow a rename.
	 */
	@Override
	public String getNamespace() {
		return PartyUserGroupPo.class.getName();
	}
}
