/*
 * Spring repository that implements PartyGroupDao on MyBatisDaoImpl and adds only the namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyGroupDao;
import com.lc.ibps.org.party.persistence.entity.PartyGroupPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyGroupDaoImpl extends MyBatisDaoImpl<String, PartyGroupPo> implements PartyGroupDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the fully qualified name of PartyGroupPo, matching PartyGroupQueryDaoImpl, so
	 * renaming the entity changes both.
	 */
	@Override
	public String getNamespace() {
		return PartyGroupPo.class.getName();
	}
}
