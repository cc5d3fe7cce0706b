/*
 * MyBatis query DAO for grant rows, using the same RoleResourcePo namespace as the write DAO, so
 * keys such as findResIdsByRoleIdSystemId resolve there.
 */
package com.lc.ibps.org.auth.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.auth.persistence.dao.RoleResourceQueryDao;
import com.lc.ibps.org.auth.persistence.entity.RoleResourcePo;

import org.springframework.stereotype.Repository;

@Repository
public class RoleResourceQueryDaoImpl extends MyBatisQueryDaoImpl<String, RoleResourcePo> implements RoleResourceQueryDao {
	private static final long serialVersionUID = 1L;

	@Override
	public String getNamespace() {
		return RoleResourcePo.class.getName();
	}
}
