/*
 * Repository contract for per-user desktop layouts that adds one lookup by system alias together
 * with user id.
 */
package com.lc.ibps.common.desktop.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.common.desktop.domain.DesktopMyLayout;
import com.lc.ibps.common.desktop.persistence.entity.DesktopMyLayoutPo;

public interface DesktopMyLayoutRepository extends IRepository<String, DesktopMyLayoutPo, DesktopMyLayout> {

	/**
	 * 按系统别名和用户取布局，没有时返回null。
	 */
	DesktopMyLayoutPo getBySysAliasUserId(String sysAlias, String userId);
}
