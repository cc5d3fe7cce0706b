/*
 * Read DAO contract for PartyPositionPo on String ids, with no methods beyond those in IQueryDao.
 */
package com.lc.ibps.org.party.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyPositionPo;

public interface PartyPositionQueryDao extends IQueryDao<String, PartyPositionPo> {
}
