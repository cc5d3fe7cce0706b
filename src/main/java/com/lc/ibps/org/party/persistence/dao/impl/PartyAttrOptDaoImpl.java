/*
 * Spring repository that implements PartyAttrOptDao on MyBatisDaoImpl; its only code of its own is
 * the namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyAttrOptDao;
import com.lc.ibps.org.party.persistence.entity.PartyAttrOptPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyAttrOptDaoImpl extends MyBatisDaoImpl<String, PartyAttrOptPo> implements PartyAttrOptDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the fully qualified class name of PartyAttrOptPo, matching PartyAttrOptQueryDaoImpl,
	 * so renaming the entity moves both.
	 */
	@Override
	public String getNamespace() {
		return PartyAttrOptPo.class.getName();
	}
}
