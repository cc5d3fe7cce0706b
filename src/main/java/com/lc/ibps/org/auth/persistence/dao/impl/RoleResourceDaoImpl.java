/*
 * MyBatis write DAO for grant rows. Its namespace is RoleResourcePo's fully qualified class name,
 * under which its mapped statements are resolved.
 */
package com.lc.ibps.org.auth.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.auth.persistence.dao.RoleResourceDao;
import com.lc.ibps.org.auth.persistence.entity.RoleResourcePo;

import org.springframework.stereotype.Repository;

@Repository
public class RoleResourceDaoImpl extends MyBatisDaoImpl<String, RoleResourcePo> implements RoleResourceDao {
	private static final long serialVersionUID = 1L;

	@Override
	public String getNamespace() {
		return RoleResourcePo.class.getName();
	}
}
