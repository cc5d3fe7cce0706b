/*
 * Read DAO for per-user desktop layouts, String keyed, with no methods beyond IQueryDao.
 */
package com.lc.ibps.common.desktop.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopMyLayoutPo;

public interface DesktopMyLayoutQueryDao extends IQueryDao<String, DesktopMyLayoutPo> {
}
