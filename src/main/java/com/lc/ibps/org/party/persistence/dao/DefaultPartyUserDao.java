/*
 * DAO behind DefaultPartyUser for DefaultPartyUserPo rows; it adds nothing to IDao.
 */
package com.lc.ibps.org.party.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;

public interface DefaultPartyUserDao extends IDao<String, DefaultPartyUserPo> {
}
