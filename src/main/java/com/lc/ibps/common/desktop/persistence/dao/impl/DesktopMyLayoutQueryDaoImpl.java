/*
 * MyBatis-backed read DAO for per-user layouts, injected into DesktopMyLayoutRepositoryImpl; its
 * namespace is the fully qualified class name of DesktopMyLayoutPo, the same as that of the write
 * DAO.
 */
package com.lc.ibps.common.desktop.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.common.desktop.persistence.dao.DesktopMyLayoutQueryDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopMyLayoutPo;

import org.springframework.stereotype.Repository;

@Repository
public class DesktopMyLayoutQueryDaoImpl extends MyBatisQueryDaoImpl<String, DesktopMyLayoutPo> implements DesktopMyLayoutQueryDao {
	private static final long serialVersionUID = 1L;

	@Override
	public String getNamespace() {
		return DesktopMyLayoutPo.class.getName();
	}
}
