/*
 * Query DAO for favourite rows, fixing IQueryDao to String keys and ResourcesFavoritesPo.
 */
package com.lc.ibps.org.auth.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.auth.persistence.entity.ResourcesFavoritesPo;

public interface ResourcesFavoritesQueryDao extends IQueryDao<String, ResourcesFavoritesPo> {
}
