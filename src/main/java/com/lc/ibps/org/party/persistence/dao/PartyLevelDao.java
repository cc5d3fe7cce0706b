/*
 * Write DAO contract for PartyLevelPo on String ids; all of its methods come from IDao.
 */
package com.lc.ibps.org.party.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.org.party.persistence.entity.PartyLevelPo;

public interface PartyLevelDao extends IDao<String, PartyLevelPo> {
}
