/*
 * Declares the query DAO for PartyRoleRightsPo with String keys, adding nothing beyond IQueryDao.
 */
package com.lc.ibps.org.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.persistence.entity.PartyRoleRightsPo;

public interface PartyRoleRightsQueryDao extends IQueryDao<String, PartyRoleRightsPo> {
}
