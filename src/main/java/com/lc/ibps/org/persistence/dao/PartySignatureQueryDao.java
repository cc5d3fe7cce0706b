/*
 * Declares the query DAO for PartySignaturePo with String keys, adding nothing beyond IQueryDao.
 */
package com.lc.ibps.org.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.persistence.entity.PartySignaturePo;

public interface PartySignatureQueryDao extends IQueryDao<String, PartySignaturePo> {
}
