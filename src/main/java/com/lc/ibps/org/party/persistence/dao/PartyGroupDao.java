/*
 * Write DAO contract for PartyGroupPo on String ids; every method is inherited from IDao.
 */
package com.lc.ibps.org.party.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.org.party.persistence.entity.PartyGroupPo;

public interface PartyGroupDao extends IDao<String, PartyGroupPo> {
}
