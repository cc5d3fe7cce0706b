/*
 * Read-only DAO for the same position-to-organization link rows, with no queries beyond IQueryDao.
 */
package com.lc.ibps.org.party.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyPositionOrgRelPo;

public interface PartyPositionOrgRelQueryDao extends IQueryDao<String, PartyPositionOrgRelPo> {
	
}
