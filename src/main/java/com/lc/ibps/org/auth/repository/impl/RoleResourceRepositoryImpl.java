/*
 * Read repository for grant rows on the "ibps.auth" region, turning a role-and-system query into a
 * plain array of resource ids.
 */
package com.lc.ibps.org.auth.repository.impl;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.auth.domain.RoleResource;
import com.lc.ibps.org.auth.persistence.dao.RoleResourceQueryDao;
import com.lc.ibps.org.auth.persistence.entity.RoleResourcePo;
import com.lc.ibps.org.auth.repository.RoleResourceRepository;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Repository
public class RoleResourceRepositoryImpl extends AbstractRepository<String, RoleResourcePo, RoleResource> implements RoleResourceRepository {
	@Resource
	@Lazy
	private RoleResourceQueryDao roleResourceQueryDao;

	@Override
	public Class<RoleResourcePo> getPoClass() {
		return RoleResourcePo.class;
	}

	@Override
	protected IQueryDao<String, RoleResourcePo> getQueryDao() {
		return roleResourceQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		// Same region name as RoleResource and the RoleSystem classes.
		return "ibps.auth";
	}

	@Override
	public String[] getResourceIds(String roleId, String systemId) {
		List<String> ids = roleResourceQueryDao.findList("findResIdsByRoleIdSystemId", b().a("roleId", roleId).a("systemId", systemId).p());
		// toArray with a zero-length seed returns an array sized to the list, empty when nothing
		// is granted.
		return ids.toArray(new String[0]);
	}
}
