/*
 * MyBatis DAO for PartyRoleRightsPo built on MyBatisDaoImpl. getNamespace returns the entity's
 * fully qualified class name, the same value PartyRoleRightsQueryDaoImpl returns.
 */
package com.lc.ibps.org.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.persistence.dao.PartyRoleRightsDao;
import com.lc.ibps.org.persistence.entity.PartyRoleRightsPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyRoleRightsDaoImpl extends MyBatisDaoImpl<String, PartyRoleRightsPo> implements PartyRoleRightsDao {
	private static final long serialVersionUID = 1L;

	@Override
	public String getNamespace() {
		return PartyRoleRightsPo.class.getName();
	}
}
