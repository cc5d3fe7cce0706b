/*
 * Write DAO for desktop layout POs with String keys; all its behaviour is inherited from IDao.
 */
package com.lc.ibps.common.desktop.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopManagePo;

public interface DesktopManageDao extends IDao<String, DesktopManagePo> {
}
