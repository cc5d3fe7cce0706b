/*
 * Write DAO for the rows that link positions to organizations, with a bulk delete of every link
 * for one position.
 */
package com.lc.ibps.org.party.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.org.party.persistence.entity.PartyPositionOrgRelPo;

public interface PartyPositionOrgRelDao extends IDao<String, PartyPositionOrgRelPo> {
	/**
	 * 根据岗位id删除
	 * 
	 * @param positionId
	 *            岗位id
	 */
	void deleteByPositionId(String positionId);
}
