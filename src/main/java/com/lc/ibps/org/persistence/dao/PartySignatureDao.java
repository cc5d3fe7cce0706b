/*
 * Declares the DAO for PartySignaturePo with String keys, adding nothing beyond IDao.
 */
package com.lc.ibps.org.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.org.persistence.entity.PartySignaturePo;

public interface PartySignatureDao extends IDao<String, PartySignaturePo> {
}
