/*
 * Favourites repository contract that adds lookups for a user's latest favourite, one favourite by
 * resource and creator, and a list query run by named SQL keys.
 */
package com.lc.ibps.org.app.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.app.domain.AppResFavorites;
import com.lc.ibps.org.app.persistence.entity.AppResFavoritesPo;

import java.util.List;
import java.util.Map;

public interface AppResFavoritesRepository extends IRepository<String, AppResFavoritesPo, AppResFavorites> {
	AppResFavoritesPo getLastByCreateBy(String currentUserId);

	/** params: resId, createBy. */
	AppResFavoritesPo getByResIdCreateBy(Map<String, Object> params);

	List<AppResFavoritesPo> findLeftRight(String sqlKey, String cacheSqlKey, Map<String, Object> params);
}
