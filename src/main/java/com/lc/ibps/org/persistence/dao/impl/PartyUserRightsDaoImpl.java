/*
 * MyBatis DAO for PartyUserRightsPo built on MyBatisDaoImpl. getNamespace returns the entity's
 * fully qualified class name, the same value PartyUserRightsQueryDaoImpl returns.
 */
package com.lc.ibps.org.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.persistence.dao.PartyUserRightsDao;
import com.lc.ibps.org.persistence.entity.PartyUserRightsPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyUserRightsDaoImpl extends MyBatisDaoImpl<String, PartyUserRightsPo> implements PartyUserRightsDao {
	private static final long serialVersionUID = 1L;

	@Override
	public String getNamespace() {
		return PartyUserRightsPo.class.getName();
	}
}
