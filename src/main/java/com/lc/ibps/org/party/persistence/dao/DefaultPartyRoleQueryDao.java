/*
 * Query DAO for DefaultPartyRolePo with String keys; every query is inherited from IQueryDao.
 */
package com.lc.ibps.org.party.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyRolePo;

public interface DefaultPartyRoleQueryDao extends IQueryDao<String, DefaultPartyRolePo> {
}
