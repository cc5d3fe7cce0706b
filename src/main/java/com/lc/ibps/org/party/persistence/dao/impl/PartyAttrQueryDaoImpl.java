/*
 * Spring repository that implements PartyAttrQueryDao on MyBatisQueryDaoImpl; its only code of its
 * own is the namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyAttrQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyAttrPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyAttrQueryDaoImpl extends MyBatisQueryDaoImpl<String, PartyAttrPo> implements PartyAttrQueryDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the fully qualified name of PartyAttrPo, identical to what PartyAttrDaoImpl returns,
	 * so both track the entity class.
	 */
	@Override
	public String getNamespace() {
		return PartyAttrPo.class.getName();
	}
}
