/*
 * Write DAO contract for PartyUserLimitPo on String ids; all of its methods come from IDao.
 */
package com.lc.ibps.org.party.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.org.party.persistence.entity.PartyUserLimitPo;

public interface PartyUserLimitDao extends IDao<String, PartyUserLimitPo> {
}
