/*
 * Write DAO for position–org relation rows, bound to the relation entity's class-name namespace.
 * Besides the base CRUD, it deletes every relation of one position in a single keyed statement.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyPositionOrgRelDao;
import com.lc.ibps.org.party.persistence.entity.PartyPositionOrgRelPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyPositionOrgRelDaoImpl extends MyBatisDaoImpl<String, PartyPositionOrgRelPo> implements PartyPositionOrgRelDao {
	private static final long serialVersionUID = 1L;

	public String getNamespace() {
		return PartyPositionOrgRelPo.class.getName();
	}
	
	@Override
	public void deleteByPositionId(String positionId){
		// Deletes by position id rather than by primary key, so all org links of that position are
		// removed together.
		deleteByKey("deleteByPositionId", b().a("positionId", positionId).p());
	}

}
