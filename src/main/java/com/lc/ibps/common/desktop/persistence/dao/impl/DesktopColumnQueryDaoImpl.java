/*
 * MyBatis-backed read DAO for desktop columns, injected into DesktopColumnRepositoryImpl; its
 * namespace is the fully qualified name of DesktopColumnPo, which it shares with the write DAO.
 */
package com.lc.ibps.common.desktop.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.common.desktop.persistence.dao.DesktopColumnQueryDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;

import org.springframework.stereotype.Repository;

@Repository
public class DesktopColumnQueryDaoImpl extends MyBatisQueryDaoImpl<String, DesktopColumnPo> implements DesktopColumnQueryDao {
	private static final long serialVersionUID = 1L;

	@Override
	public String getNamespace() {
		return DesktopColumnPo.class.getName();
	}
}
