/*
 * Read DAO for desktop layout POs with String keys; all its behaviour is inherited from IQueryDao.
 */
package com.lc.ibps.common.desktop.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopManagePo;

public interface DesktopManageQueryDao extends IQueryDao<String, DesktopManagePo> {
}
