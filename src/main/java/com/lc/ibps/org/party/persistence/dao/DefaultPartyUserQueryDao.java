/*
 * Query DAO behind DefaultPartyUser for DefaultPartyUserPo; everything is inherited from
 * IQueryDao.
 */
package com.lc.ibps.org.party.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;

public interface DefaultPartyUserQueryDao extends IQueryDao<String, DefaultPartyUserPo> {
}
