/*
 * Write DAO contract for PartyUserRolePo on String ids; every method is inherited from IDao.
 */
package com.lc.ibps.org.party.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.org.party.persistence.entity.PartyUserRolePo;

public interface PartyUserRoleDao extends IDao<String, PartyUserRolePo> {
}
