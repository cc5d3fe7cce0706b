/*
 * MyBatis query DAO for PartyRoleRightsPo built on MyBatisQueryDaoImpl. Its namespace is the
 * entity's fully qualified class name, matching PartyRoleRightsDaoImpl, so renaming or moving the
 * entity changes both.
 */
package com.lc.ibps.org.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.persistence.dao.PartyRoleRightsQueryDao;
import com.lc.ibps.org.persistence.entity.PartyRoleRightsPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyRoleRightsQueryDaoImpl extends MyBatisQueryDaoImpl<String, PartyRoleRightsPo> implements PartyRoleRightsQueryDao {
	private static final long serialVersionUID = 1L;

	@Override
	public String getNamespace() {
		return PartyRoleRightsPo.class.getName();
	}
}
