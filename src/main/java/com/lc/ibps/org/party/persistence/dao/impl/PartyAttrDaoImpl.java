/*
 * Spring repository that implements PartyAttrDao on MyBatisDaoImpl and adds only the namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyAttrDao;
import com.lc.ibps.org.party.persistence.entity.PartyAttrPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyAttrDaoImpl extends MyBatisDaoImpl<String, PartyAttrPo> implements PartyAttrDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the fully qualified name of PartyAttrPo, the same value PartyAttrQueryDaoImpl
	 * returns, so both sides follow any rename.
	 */
	@Override
	public String getNamespace() {
		return PartyAttrPo.class.getName();
	}
}
