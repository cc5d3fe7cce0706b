/*
 * Domain object for desktop column-layout records, binding the generic AbstractDomain persistence
 * to the DesktopManage write and query DAOs. Neither DAO is injected: each is fetched from the
 * Spring context through AppUtil on first use and then kept in its field. Cached data goes under
 * "ibps.desktop", the same name the desktop repositories return.
 */
package com.lc.ibps.common.desktop.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.common.desktop.persistence.dao.DesktopManageDao;
import com.lc.ibps.common.desktop.persistence.dao.DesktopManageQueryDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopManagePo;

import org.springframework.stereotype.Service;

/**
 * 栏目管理布局。
 */
@Service
public class DesktopManage extends AbstractDomain<String, DesktopManagePo> {
	private static final long serialVersionUID = 1L;

	private DesktopManageDao desktopManageDao;

	private DesktopManageQueryDao desktopManageQueryDao;

	/**
	 * On the first call this asks AppUtil for the bean; later calls reuse the field, so the lookup
	 * happens once per instance.
	 */
	private DesktopManageDao desktopManageDao() {
		if (null == desktopManageDao) {
			desktopManageDao = AppUtil.getBean(DesktopManageDao.class);
		}
		return desktopManageDao;
	}

	private DesktopManageQueryDao desktopManageQueryDao() {
		if (null == desktopManageQueryDao) {
			desktopManageQueryDao = AppUtil.getBean(DesktopManageQueryDao.class);
		}
		return desktopManageQueryDao;
	}

	/**
	 * Nothing to prepare here, because the DAOs resolve on demand.
	 */
	@Override
	protected void init() {
	}

	@Override
	public Class<DesktopManagePo> getPoClass() {
		return DesktopManagePo.class;
	}

	@Override
	protected IDao<String, DesktopManagePo> getInternalDao() {
		return desktopManageDao();
	}

	@Override
	protected IQueryDao<String, DesktopManagePo> getInternalQueryDao() {
		return desktopManageQueryDao();
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.desktop";
	}
}
