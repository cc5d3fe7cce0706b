/*
 * MyBatis-backed read DAO for desktop layouts, resolved by DesktopManage on first use; it reports
 * the fully qualified class name of DesktopManagePo as its namespace, matching the write DAO.
 */
package com.lc.ibps.common.desktop.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.common.desktop.persistence.dao.DesktopManageQueryDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopManagePo;

import org.springframework.stereotype.Repository;

@Repository
public class DesktopManageQueryDaoImpl extends MyBatisQueryDaoImpl<String, DesktopManagePo> implements DesktopManageQueryDao {
	private static final long serialVersionUID = 1L;

	@Override
	public String getNamespace() {
		return DesktopManagePo.class.getName();
	}
}
