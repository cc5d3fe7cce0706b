/*
 * Serves user favorite resources by delegating to a lazily injected query DAO and passing each
 * single fetched record through transferPo before returning it; list queries go through the
 * inherited findByKey with statement keys chosen by the caller.
 */
package com.lc.ibps.org.auth.repository.impl;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.auth.domain.ResourcesFavorites;
import com.lc.ibps.org.auth.persistence.dao.ResourcesFavoritesQueryDao;
import com.lc.ibps.org.auth.persistence.entity.ResourcesFavoritesPo;
import com.lc.ibps.org.auth.repository.ResourcesFavoritesRepository;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

/**
 * <pre>
 * 描述：用户收藏夹模块 repository接口默认实现
 * </pre>
 */
@Repository
public class ResourcesFavoritesRepositoryImpl extends AbstractRepository<String, ResourcesFavoritesPo, ResourcesFavorites> implements ResourcesFavoritesRepository {
	@Resource
	@Lazy
	private ResourcesFavoritesQueryDao resourcesFavoritesQueryDao;

	@Override
	protected IQueryDao<String, ResourcesFavoritesPo> getQueryDao() {
		return this.resourcesFavoritesQueryDao;
	}

	@Override
	public Class<ResourcesFavoritesPo> getPoClass() {
		return ResourcesFavoritesPo.class;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.res";
	}
	
	@Override
	public ResourcesFavoritesPo getLastByCreateBy(String currentUserId) {
		// The statement key getLastIdByCreateBy receives the current user id as its sole
		// parameter.
		return transferPo(this.resourcesFavoritesQueryDao.getByKey("getLastIdByCreateBy", currentUserId));
	}
	
	@Override
	public ResourcesFavoritesPo getByResIdCreateBy(Map<String, Object> params) {
		return transferPo(this.resourcesFavoritesQueryDao.getByKey("getIdByResIdCreateBy", params));
	}
	
	@Override
	public List<ResourcesFavoritesPo> findLeftRight(String leftRightSqlKey, String leftRightCacheSqlKey, Map<String, Object> params) {
		// Both the query key and its cache key come from the caller, along with the parameter map.
		return findByKey(leftRightSqlKey, leftRightCacheSqlKey, params);
	}
}
