/*
 * Spring repository that implements PartyAttrValueDao on MyBatisDaoImpl and contributes only the
 * namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyAttrValueDao;
import com.lc.ibps.org.party.persistence.entity.PartyAttrValuePo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyAttrValueDaoImpl extends MyBatisDaoImpl<String, PartyAttrValuePo> implements PartyAttrValueDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the fully qualified name of PartyAttrValuePo, the same string
	 * PartyAttrValueQueryDaoImpl returns, so both follow any rename.
	 */
	@Override
	public String getNamespace() {
		return PartyAttrValuePo.class.getName();
	}
}
