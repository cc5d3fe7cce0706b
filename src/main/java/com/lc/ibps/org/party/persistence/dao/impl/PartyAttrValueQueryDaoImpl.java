/*
 * Spring repository that implements PartyAttrValueQueryDao on MyBatisQueryDaoImpl; the namespace
 * is its only logic of its own.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyAttrValueQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyAttrValuePo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyAttrValueQueryDaoImpl extends MyBatisQueryDaoImpl<String, PartyAttrValuePo> implements PartyAttrValueQueryDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the same fully qualified PartyAttrValuePo name as PartyAttrValueDaoImpl, so the read
	 * and write DAOs report one namespace.
	 */
	@Override
	public String getNamespace() {
		return PartyAttrValuePo.class.getName();
	}
}
