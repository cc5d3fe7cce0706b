/*
 * Read-side DAO for position–org relations that adds nothing beyond the inherited MyBatis queries,
 * with getNamespace returning the relation entity's class name for statement lookup.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyPositionOrgRelQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyPositionOrgRelPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyPositionOrgRelQueryDaoImpl extends MyBatisQueryDaoImpl<String, PartyPositionOrgRelPo> implements PartyPositionOrgRelQueryDao {
	private static final long serialVersionUID = 1L;

	public String getNamespace() {
		return PartyPositionOrgRelPo.class.getName();
	}

}
