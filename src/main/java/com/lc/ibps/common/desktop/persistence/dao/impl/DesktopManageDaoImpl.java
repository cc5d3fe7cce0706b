/*
 * MyBatis-backed write DAO for desktop layouts, fetched by DesktopManage through AppUtil; its
 * namespace is the fully qualified name of DesktopManagePo, as in the query DAO.
 */
package com.lc.ibps.common.desktop.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.common.desktop.persistence.dao.DesktopManageDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopManagePo;

import org.springframework.stereotype.Repository;

@Repository
public class DesktopManageDaoImpl extends MyBatisDaoImpl<String, DesktopManagePo> implements DesktopManageDao {
	private static final long serialVersionUID = 1L;

	@Override
	public String getNamespace() {
		return DesktopManagePo.class.getName();
	}
}
