/*
 * MyBatis query DAO for PartyUserRightsPo built on MyBatisQueryDaoImpl. Its namespace is the
 * entity's fully qualified class name, matching PartyUserRightsDaoImpl, so renaming or moving the
 * entity changes both.
 */
package com.lc.ibps.org.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.persistence.dao.PartyUserRightsQueryDao;
import com.lc.ibps.org.persistence.entity.PartyUserRightsPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyUserRightsQueryDaoImpl extends MyBatisQueryDaoImpl<String, PartyUserRightsPo> implements PartyUserRightsQueryDao {
	private static final long serialVersionUID = 1L;

	@Override
	public String getNamespace() {
		return PartyUserRightsPo.class.getName();
	}
}
