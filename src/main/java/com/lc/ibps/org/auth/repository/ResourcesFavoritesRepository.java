/*
 * Read contract for favourite rows: the latest row by a user, one row by resource and user, and a
 * list fetched through caller-named SQL keys.
 */
package com.lc.ibps.org.auth.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.auth.domain.ResourcesFavorites;
import com.lc.ibps.org.auth.persistence.entity.ResourcesFavoritesPo;

import java.util.List;
import java.util.Map;

public interface ResourcesFavoritesRepository extends IRepository<String, ResourcesFavoritesPo, ResourcesFavorites> {
	ResourcesFavoritesPo getLastByCreateBy(String currentUserId);

	/** params: resId, createBy. */
	ResourcesFavoritesPo getByResIdCreateBy(Map<String, Object> params);

	List<ResourcesFavoritesPo> findLeftRight(String sqlKey, String cacheSqlKey, Map<String, Object> params);
}
