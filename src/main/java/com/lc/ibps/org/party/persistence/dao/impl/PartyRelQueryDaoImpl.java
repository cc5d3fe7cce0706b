/*
 * Spring repository that implements PartyRelQueryDao on MyBatisQueryDaoImpl; its only code of its
 * own is the namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyRelQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyRelPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyRelQueryDaoImpl extends MyBatisQueryDaoImpl<String, PartyRelPo> implements PartyRelQueryDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the same fully qualified PartyRelPo name as PartyRelDaoImpl, so renaming the entity
	 * changes both DAOs.
	 */
	@Override
	public String getNamespace() {
		return PartyRelPo.class.getName();
	}
}
