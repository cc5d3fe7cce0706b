/*
 * Domain object for a role's subsystem relation rows. Its DAOs are fetched lazily through AppUtil;
 * deleteByRoleId removes every relation of one role and then evicts cached entries of this type.
 */
package com.lc.ibps.org.auth.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.auth.persistence.dao.RoleSystemDao;
import com.lc.ibps.org.auth.persistence.dao.RoleSystemQueryDao;
import com.lc.ibps.org.auth.persistence.entity.RoleSystemPo;

import org.springframework.stereotype.Service;

/**
 * 描述：角色与子系统关系 处理实现类
 */
@Service
public class RoleSystem extends AbstractDomain<String, RoleSystemPo> {
	private static final long serialVersionUID = 1L;
	private RoleSystemDao roleSystemDao;
	private RoleSystemQueryDao roleSystemQueryDao;

	/**
	 * The bean lookup runs only while the field is still null; after that the DAO is reused.
	 */
	private RoleSystemDao roleSystemDao() {
		if (roleSystemDao == null) {
			roleSystemDao = AppUtil.getBean(RoleSystemDao.class);
		}
		return roleSystemDao;
	}

	private RoleSystemQueryDao roleSystemQueryDao() {
		if (roleSystemQueryDao == null) {
			roleSystemQueryDao = AppUtil.getBean(RoleSystemQueryDao.class);
		}
		return roleSystemQueryDao;
	}

	@Override
	protected void init() {
	}

	@Override
	public Class<RoleSystemPo> getPoClass() {
		return RoleSystemPo.class;
	}

	@Override
	protected IDao<String, RoleSystemPo> getInternalDao() {
		return roleSystemDao();
	}

	@Override
	protected IQueryDao<String, RoleSystemPo> getInternalQueryDao() {
		return roleSystemQueryDao();
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.auth";
	}

	/** 删除角色的全部子系统关系 */
	public void deleteByRoleId(String roleId) {
		// A single keyed delete with roleId as its only parameter; no row is loaded before it.
		getDao().deleteByKey("deleteByRoleId", b().a("roleId", roleId).p());
		// Evicts every key that starts with this type's name and ":", not just this role's
		// entries, so cached lookups for other roles are dropped too.
		evictByKeyPrefix(getInternalType() + ":");
	}
}
