/*
 * MyBatis-backed write DAO for per-user desktop layouts, exposed as a Spring repository; its
 * namespace is the fully qualified name of DesktopMyLayoutPo, which it shares with the query DAO.
 */
package com.lc.ibps.common.desktop.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.common.desktop.persistence.dao.DesktopMyLayoutDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopMyLayoutPo;

import org.springframework.stereotype.Repository;

@Repository
public class DesktopMyLayoutDaoImpl extends MyBatisDaoImpl<String, DesktopMyLayoutPo> implements DesktopMyLayoutDao {
	private static final long serialVersionUID = 1L;

	@Override
	public String getNamespace() {
		return DesktopMyLayoutPo.class.getName();
	}
}
