/*
 * MyBatis write DAO for role-subsystem rows. Its namespace is RoleSystemPo's fully qualified class
 * name, where its mapped statements are looked up.
 */
package com.lc.ibps.org.auth.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.auth.persistence.dao.RoleSystemDao;
import com.lc.ibps.org.auth.persistence.entity.RoleSystemPo;

import org.springframework.stereotype.Repository;

@Repository
public class RoleSystemDaoImpl extends MyBatisDaoImpl<String, RoleSystemPo> implements RoleSystemDao {
	private static final long serialVersionUID = 1L;

	@Override
	public String getNamespace() {
		return RoleSystemPo.class.getName();
	}
}
