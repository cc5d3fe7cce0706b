/*
 * Write DAO contract for PartyUserPo on String ids; all of its methods come from IDao.
 */
package com.lc.ibps.org.party.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;

public interface PartyUserDao extends IDao<String, PartyUserPo> {
}
