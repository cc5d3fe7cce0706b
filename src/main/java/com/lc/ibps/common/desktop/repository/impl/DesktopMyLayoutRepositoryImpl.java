/*
 * Per-user desktop layout repository that reads through its lazily injected query DAO and caches
 * under "ibps.desktop", the same name used by the column repository and DesktopManage.
 */
package com.lc.ibps.common.desktop.repository.impl;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.common.desktop.domain.DesktopMyLayout;
import com.lc.ibps.common.desktop.persistence.dao.DesktopMyLayoutQueryDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopMyLayoutPo;
import com.lc.ibps.common.desktop.repository.DesktopMyLayoutRepository;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Repository
public class DesktopMyLayoutRepositoryImpl extends AbstractRepository<String, DesktopMyLayoutPo, DesktopMyLayout> implements DesktopMyLayoutRepository {
	@Resource
	@Lazy
	private DesktopMyLayoutQueryDao desktopMyLayoutQueryDao;

	@Override
	public Class<DesktopMyLayoutPo> getPoClass() {
		return DesktopMyLayoutPo.class;
	}

	@Override
	protected IQueryDao<String, DesktopMyLayoutPo> getQueryDao() {
		return desktopMyLayoutQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.desktop";
	}

	@Override
	public DesktopMyLayoutPo getBySysAliasUserId(String sysAlias, String userId) {
		// Runs the getIdBySysAliasUserId statement with the sysAlias and userId values and
		// converts the result with transferPo; the interface says the result is null when no row
		// matches.
		return transferPo(desktopMyLayoutQueryDao.getByKey("getIdBySysAliasUserId", b().a("sysAlias", sysAlias).a("userId", userId).p()));
	}
}
