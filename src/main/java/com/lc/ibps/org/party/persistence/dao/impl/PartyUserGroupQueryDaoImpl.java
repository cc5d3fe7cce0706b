/*
 * Spring repository that implements PartyUserGroupQueryDao on MyBatisQueryDaoImpl and contributes
 * only the namespace.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyUserGroupQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyUserGroupPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyUserGroupQueryDaoImpl extends MyBatisQueryDaoImpl<String, PartyUserGroupPo> implements PartyUserGroupQueryDao {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the same fully qualified PartyUserGroupPo name as PartyUserGroupDaoImpl, so the read
	 * and write DAOs report one namespace string.
	 */
	@Override
	public String getNamespace() {
		return PartyUserGroupPo.class.getName();
	}
}
