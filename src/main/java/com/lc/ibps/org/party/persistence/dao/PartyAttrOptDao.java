/*
 * DAO looked up lazily by PartyAttrOpt for its option rows; it adds nothing to IDao.
 */
package com.lc.ibps.org.party.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.org.party.persistence.entity.PartyAttrOptPo;

public interface PartyAttrOptDao extends IDao<String, PartyAttrOptPo> {
}
