/*
 * Spring repository that implements PartyGroupQueryDao on MyBatisQueryDaoImpl; its only code of
 * its own is the namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyGroupQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyGroupPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyGroupQueryDaoImpl extends MyBatisQueryDaoImpl<String, PartyGroupPo> implements PartyGroupQueryDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the same fully qualified PartyGroupPo name as PartyGroupDaoImpl, so both DAOs for
	 * groups report one namespace string.
	 */
	@Override
	public String getNamespace() {
		return PartyGroupPo.class.getName();
	}
}
