/*
 * Declares the DAO for PartyRoleRightsPo with String keys, adding nothing beyond IDao.
 */
package com.lc.ibps.org.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.org.persistence.entity.PartyRoleRightsPo;

public interface PartyRoleRightsDao extends IDao<String, PartyRoleRightsPo> {
}
