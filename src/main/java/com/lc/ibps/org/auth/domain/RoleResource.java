/*
 * Domain object for role-to-resource grant rows within a system. updateRoleRes replaces a role's
 * grants as a set: it deletes the old rows, evicts cached entries for this type, then creates one
 * row per resource id.
 */
package com.lc.ibps.org.auth.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.auth.persistence.dao.RoleResourceDao;
import com.lc.ibps.org.auth.persistence.dao.RoleResourceQueryDao;
import com.lc.ibps.org.auth.persistence.entity.RoleResourcePo;

import org.springframework.stereotype.Service;

/**
 * 描述：角色资源授权 处理实现类
 */
@Service
public class RoleResource extends AbstractDomain<String, RoleResourcePo> {
	private static final long serialVersionUID = 1L;
	private RoleResourceDao roleResourceDao;
	private RoleResourceQueryDao roleResourceQueryDao;

	/**
	 * Private lazy getter: the bean is fetched through AppUtil the first time and reused after
	 * that; getInternalDao delegates here.
	 */
	private RoleResourceDao roleResourceDao() {
		if (roleResourceDao == null) {
			roleResourceDao = AppUtil.getBean(RoleResourceDao.class);
		}
		return roleResourceDao;
	}

	private RoleResourceQueryDao roleResourceQueryDao() {
		if (roleResourceQueryDao == null) {
			roleResourceQueryDao = AppUtil.getBean(RoleResourceQueryDao.class);
		}
		return roleResourceQueryDao;
	}

	@Override
	protected void init() {
	}

	@Override
	public Class<RoleResourcePo> getPoClass() {
		return RoleResourcePo.class;
	}

	@Override
	protected IDao<String, RoleResourcePo> getInternalDao() {
		return roleResourceDao();
	}

	@Override
	protected IQueryDao<String, RoleResourcePo> getInternalQueryDao() {
		return roleResourceQueryDao();
	}

	@Override
	public String getInternalCacheName() {
		// "ibps.auth" is also the region named by RoleResourceRepositoryImpl and the RoleSystem
		// classes.
		return "ibps.auth";
	}

	/**
	 * Replaces the grants of (po.roleId, po.systemId) with one row per resource id; po itself is
	 * never stored. Empty resIds only deletes.
	 */
	public void updateRoleRes(String[] resIds, RoleResourcePo po) {
		getDao().deleteByKey("deleteByRoleIdSystemId", b().a("roleId", po.getRoleId()).a("systemId", po.getSystemId()).p());
		// Eviction follows the delete, so later reads do not return the removed grants from cache.
		evictByKeyPrefix(getInternalType() + ":");
		if (resIds == null) {
			return;
		}
		// Ids are not de-duplicated, so a resource id repeated in resIds yields two rows.
		for (String resId : resIds) {
			// A fresh row per id with its id left unset; only roleId and systemId are taken from
			// po.
			RoleResourcePo res = new RoleResourcePo();
			res.setRoleId(po.getRoleId());
			res.setSystemId(po.getSystemId());
			res.setResId(resId);
			create(res);
		}
	}
}
