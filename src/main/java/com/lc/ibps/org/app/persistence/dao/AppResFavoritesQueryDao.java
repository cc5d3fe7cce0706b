/*
 * Read DAO for favourite-resource POs keyed by String, extending IQueryDao unchanged.
 */
package com.lc.ibps.org.app.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.app.persistence.entity.AppResFavoritesPo;

public interface AppResFavoritesQueryDao extends IQueryDao<String, AppResFavoritesPo> {
}
