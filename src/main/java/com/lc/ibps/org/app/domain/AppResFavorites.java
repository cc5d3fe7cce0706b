/*
 * Domain object for users' favourite resources that binds AbstractDomain to the favourites write
 * and query DAOs. Each DAO is looked up from the Spring context through AppUtil when first
 * requested and kept in a field afterwards; init has nothing to prepare. Cache entries go under
 * "ibps.res".
 */
package com.lc.ibps.org.app.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.app.persistence.dao.AppResFavoritesDao;
import com.lc.ibps.org.app.persistence.dao.AppResFavoritesQueryDao;
import com.lc.ibps.org.app.persistence.entity.AppResFavoritesPo;

import org.springframework.stereotype.Service;

/** A user's favourite application resources. */
@Service
public class AppResFavorites extends AbstractDomain<String, AppResFavoritesPo> {
	private static final long serialVersionUID = 1L;
	private AppResFavoritesDao appResFavoritesDao;
	private AppResFavoritesQueryDao appResFavoritesQueryDao;

	@Override
	protected void init() {
	}

	@Override
	public Class<AppResFavoritesPo> getPoClass() {
		return AppResFavoritesPo.class;
	}

	@Override
	protected IDao<String, AppResFavoritesPo> getInternalDao() {
		// The first call fetches the bean and later calls reuse it, so the lookup happens once per
		// instance.
		if (appResFavoritesDao == null) {
			appResFavoritesDao = AppUtil.getBean(AppResFavoritesDao.class);
		}
		return appResFavoritesDao;
	}

	@Override
	protected IQueryDao<String, AppResFavoritesPo> getInternalQueryDao() {
		if (appResFavoritesQueryDao == null) {
			appResFavoritesQueryDao = AppUtil.getBean(AppResFavoritesQueryDao.class);
		}
		return appResFavoritesQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.res";
	}
}
