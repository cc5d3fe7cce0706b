/*
 * Read DAO for application-resource POs, String keyed, with nothing beyond IQueryDao.
 */
package com.lc.ibps.org.app.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.app.persistence.entity.AppresPo;

public interface AppresQueryDao extends IQueryDao<String, AppresPo> {
}
