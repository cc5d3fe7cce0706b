/*
 * Read repository for role-subsystem relations, resolving a role's relation through a named query
 * and the base class's transferPo.
 */
package com.lc.ibps.org.auth.repository.impl;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.auth.domain.RoleSystem;
import com.lc.ibps.org.auth.persistence.dao.RoleSystemQueryDao;
import com.lc.ibps.org.auth.persistence.entity.RoleSystemPo;
import com.lc.ibps.org.auth.repository.RoleSystemRepository;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Repository
public class RoleSystemRepositoryImpl extends AbstractRepository<String, RoleSystemPo, RoleSystem> implements RoleSystemRepository {
	/**
	 * Lazily injected DAO, exposed to the base class by getQueryDao.
	 */
	@Resource
	@Lazy
	private RoleSystemQueryDao roleSystemQueryDao;

	@Override
	public Class<RoleSystemPo> getPoClass() {
		return RoleSystemPo.class;
	}

	@Override
	protected IQueryDao<String, RoleSystemPo> getQueryDao() {
		return roleSystemQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.auth";
	}

	@Override
	public RoleSystemPo getByRoleId(String roleId) {
		// roleId is passed bare, not in a map, as the single parameter of "getIdByRoleId"; the row
		// goes through transferPo before it is returned.
		return transferPo(roleSystemQueryDao.getByKey("getIdByRoleId", roleId));
	}
}
