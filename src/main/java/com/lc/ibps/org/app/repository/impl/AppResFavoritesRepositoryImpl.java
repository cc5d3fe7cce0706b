/*
 * Read-side repository for resource favorites. Its lookups run named queries on a lazily injected
 * query DAO and turn each single result into a persistence object through transferPo.
 */
package com.lc.ibps.org.app.repository.impl;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.app.domain.AppResFavorites;
import com.lc.ibps.org.app.persistence.dao.AppResFavoritesQueryDao;
import com.lc.ibps.org.app.persistence.entity.AppResFavoritesPo;
import com.lc.ibps.org.app.repository.AppResFavoritesRepository;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Repository
public class AppResFavoritesRepositoryImpl extends AbstractRepository<String, AppResFavoritesPo, AppResFavorites> implements AppResFavoritesRepository {

	@Resource
	@Lazy
	private AppResFavoritesQueryDao appResFavoritesQueryDao;

	@Override
	public Class<AppResFavoritesPo> getPoClass() {
		return AppResFavoritesPo.class;
	}

	@Override
	protected IQueryDao<String, AppResFavoritesPo> getQueryDao() {
		return appResFavoritesQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.res";
	}

	@Override
	public AppResFavoritesPo getLastByCreateBy(String currentUserId) {
		// The result is looked up with the "getLastIdByCreateBy" statement, keyed by the user id.
		return transferPo(appResFavoritesQueryDao.getByKey("getLastIdByCreateBy", currentUserId));
	}

	@Override
	public AppResFavoritesPo getByResIdCreateBy(Map<String, Object> params) {
		// The params map is passed unchanged to the "getIdByResIdCreateBy" statement.
		return transferPo(appResFavoritesQueryDao.getByKey("getIdByResIdCreateBy", params));
	}

	@Override
	public List<AppResFavoritesPo> findLeftRight(String leftRightSqlKey, String leftRightCacheSqlKey, Map<String, Object> params) {
		// Both statement keys and the params go to the inherited findByKey.
		return findByKey(leftRightSqlKey, leftRightCacheSqlKey, params);
	}
}
