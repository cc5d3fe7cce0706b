/*
 * Manages user-role link rows. deleteByURID removes one user's link to one role, and
 * deleteByUserId removes all of a user's role links. Each delete is followed by evictByKeyPrefix
 * with this domain's type prefix. DAO beans are looked up lazily through AppUtil.
 */
package com.lc.ibps.org.party.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.dao.PartyUserRoleDao;
import com.lc.ibps.org.party.persistence.dao.PartyUserRoleQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyUserRolePo;

import org.springframework.stereotype.Service;

/**
 * 描述：用户角色关系 处理实现类
 */
@Service
public class PartyUserRole extends AbstractDomain<String, PartyUserRolePo> {
	private static final long serialVersionUID = 1L;
	private PartyUserRoleDao partyUserRoleDao;
	private PartyUserRoleQueryDao partyUserRoleQueryDao;

	/**
	 * Lazy lookup: AppUtil is asked only while the field is null.
	 */
	private PartyUserRoleDao partyUserRoleDao() {
		if (partyUserRoleDao == null) {
			partyUserRoleDao = AppUtil.getBean(PartyUserRoleDao.class);
		}
		return partyUserRoleDao;
	}

	private PartyUserRoleQueryDao partyUserRoleQueryDao() {
		if (partyUserRoleQueryDao == null) {
			partyUserRoleQueryDao = AppUtil.getBean(PartyUserRoleQueryDao.class);
		}
		return partyUserRoleQueryDao;
	}

	@Override
	protected void init() {
	}

	@Override
	public Class<PartyUserRolePo> getPoClass() {
		return PartyUserRolePo.class;
	}

	@Override
	protected IDao<String, PartyUserRolePo> getInternalDao() {
		return partyUserRoleDao();
	}

	@Override
	protected IQueryDao<String, PartyUserRolePo> getInternalQueryDao() {
		return partyUserRoleQueryDao();
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	/** 删除用户与角色的关系 */
	public void deleteByURID(String userId, String roleId) {
		getDao().deleteByKey("deleteByURID", b().a("userId", userId).a("roleId", roleId).p());
		// Eviction comes after the delete and uses only the type prefix, so it is not limited to
		// this user and role.
		evictByKeyPrefix(getInternalType() + ":");
	}

	/** 删除用户的全部角色关系 */
	public void deleteByUserId(String userId) {
		getDao().deleteByKey("deleteByUserId", b().a("userId", userId).p());
		// Same delete-then-evict order; a user with no role links still triggers the eviction.
		evictByKeyPrefix(getInternalType() + ":");
	}
}
