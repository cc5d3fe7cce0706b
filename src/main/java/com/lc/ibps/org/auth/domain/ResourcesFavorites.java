/*
 * Domain object for a user's favourite-resource rows (ResourcesFavoritesPo). Like Resources, it
 * resolves its write and query DAOs through AppUtil on first request and keeps them in fields.
 */
package com.lc.ibps.org.auth.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.auth.persistence.dao.ResourcesFavoritesDao;
import com.lc.ibps.org.auth.persistence.dao.ResourcesFavoritesQueryDao;
import com.lc.ibps.org.auth.persistence.entity.ResourcesFavoritesPo;

import org.springframework.stereotype.Service;

/** A user's favourite resources. */
@Service
public class ResourcesFavorites extends AbstractDomain<String, ResourcesFavoritesPo> {
	private static final long serialVersionUID = 1L;
	private ResourcesFavoritesDao resourcesFavoritesDao;
	private ResourcesFavoritesQueryDao resourcesFavoritesQueryDao;

	@Override
	protected void init() {
	}

	@Override
	public Class<ResourcesFavoritesPo> getPoClass() {
		return ResourcesFavoritesPo.class;
	}

	@Override
	protected IDao<String, ResourcesFavoritesPo> getInternalDao() {
		// The null check limits the bean lookup to the first call; later calls reuse the stored
		// DAO.
		if (resourcesFavoritesDao == null) {
			resourcesFavoritesDao = AppUtil.getBean(ResourcesFavoritesDao.class);
		}
		return resourcesFavoritesDao;
	}

	@Override
	protected IQueryDao<String, ResourcesFavoritesPo> getInternalQueryDao() {
		// Same lazy pattern for the query DAO, resolved independently of the write DAO.
		if (resourcesFavoritesQueryDao == null) {
			resourcesFavoritesQueryDao = AppUtil.getBean(ResourcesFavoritesQueryDao.class);
		}
		return resourcesFavoritesQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		// Uses the "ibps.res" region, the same one Resources and the resource repositories name.
		return "ibps.res";
	}
}
