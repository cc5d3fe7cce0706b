/*
 * Spring repository that implements PartyAttrOptQueryDao on MyBatisQueryDaoImpl and contributes
 * just the namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyAttrOptQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyAttrOptPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyAttrOptQueryDaoImpl extends MyBatisQueryDaoImpl<String, PartyAttrOptPo> implements PartyAttrOptQueryDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the same fully qualified PartyAttrOptPo name as PartyAttrOptDaoImpl, so the read and
	 * write sides report one namespace string.
	 */
	@Override
	public String getNamespace() {
		return PartyAttrOptPo.class.getName();
	}
}
