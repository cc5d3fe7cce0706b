/*
 * MyBatis query DAO for role-subsystem rows, sharing RoleSystemPo's class name as namespace with
 * the write DAO, so getIdByRoleId resolves there.
 */
package com.lc.ibps.org.auth.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.auth.persistence.dao.RoleSystemQueryDao;
import com.lc.ibps.org.auth.persistence.entity.RoleSystemPo;

import org.springframework.stereotype.Repository;

@Repository
public class RoleSystemQueryDaoImpl extends MyBatisQueryDaoImpl<String, RoleSystemPo> implements RoleSystemQueryDao {
	private static final long serialVersionUID = 1L;

	@Override
	public String getNamespace() {
		return RoleSystemPo.class.getName();
	}
}
