/*
 * Domain object for system resource rows (ResourcesPo) on top of AbstractDomain. Its write and
 * query DAOs are fetched from the application context by AppUtil on first use and then kept in
 * fields.
 */
package com.lc.ibps.org.auth.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.auth.persistence.dao.ResourcesDao;
import com.lc.ibps.org.auth.persistence.dao.ResourcesQueryDao;
import com.lc.ibps.org.auth.persistence.entity.ResourcesPo;

import org.springframework.stereotype.Service;

/** Domain of system resources; shares the "ibps.res" cache region with its repositories. */
@Service
public class Resources extends AbstractDomain<String, ResourcesPo> {
	private static final long serialVersionUID = 1L;
	private ResourcesDao resourcesDao;
	private ResourcesQueryDao resourcesQueryDao;

	/**
	 * Nothing to prepare here: the DAOs are resolved lazily by the getters instead.
	 */
	@Override
	protected void init() {
	}

	@Override
	public Class<ResourcesPo> getPoClass() {
		return ResourcesPo.class;
	}

	@Override
	protected IDao<String, ResourcesPo> getInternalDao() {
		// The lookup runs only while the field is null; there is no locking, so concurrent first
		// calls may each perform it.
		if (resourcesDao == null) {
			resourcesDao = AppUtil.getBean(ResourcesDao.class);
		}
		return resourcesDao;
	}

	@Override
	protected IQueryDao<String, ResourcesPo> getInternalQueryDao() {
		if (resourcesQueryDao == null) {
			resourcesQueryDao = AppUtil.getBean(ResourcesQueryDao.class);
		}
		return resourcesQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.res";
	}
}
