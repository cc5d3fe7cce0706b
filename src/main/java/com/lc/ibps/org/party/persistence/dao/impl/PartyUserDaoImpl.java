/*
 * Spring repository that implements PartyUserDao on MyBatisDaoImpl and adds only the namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyUserDao;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyUserDaoImpl extends MyBatisDaoImpl<String, PartyUserPo> implements PartyUserDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Differs from the namespace of DefaultPartyUserDaoImpl even though DefaultPartyUserPo extends
	 * PartyUserPo, because each one uses its own class name.
	 */
	@Override
	public String getNamespace() {
		return PartyUserPo.class.getName();
	}
}
