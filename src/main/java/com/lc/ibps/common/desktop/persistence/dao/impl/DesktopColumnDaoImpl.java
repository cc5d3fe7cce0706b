/*
 * MyBatis-backed write DAO for desktop columns, registered as a Spring repository; it returns the
 * fully qualified class name of DesktopColumnPo as its namespace, the same one the query DAO uses.
 */
package com.lc.ibps.common.desktop.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.common.desktop.persistence.dao.DesktopColumnDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;

import org.springframework.stereotype.Repository;

@Repository
public class DesktopColumnDaoImpl extends MyBatisDaoImpl<String, DesktopColumnPo> implements DesktopColumnDao {
	private static final long serialVersionUID = 1L;

	@Override
	public String getNamespace() {
		return DesktopColumnPo.class.getName();
	}
}
