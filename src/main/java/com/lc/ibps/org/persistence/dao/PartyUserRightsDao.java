/*
 * Declares the DAO for PartyUserRightsPo with String keys, adding nothing beyond IDao.
 */
package com.lc.ibps.org.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.org.persistence.entity.PartyUserRightsPo;

public interface PartyUserRightsDao extends IDao<String, PartyUserRightsPo> {
}
