/*
 * Manages user-to-group link rows. Its three delete methods remove links by user and group, by
 * user, or by group, each with one keyed statement followed by evictByKeyPrefix on this domain's
 * type prefix. PartyGroup calls deleteByGroupId when cascading a group deletion and deleteByUGId
 * when removing members.
 */
package com.lc.ibps.org.party.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.dao.PartyUserGroupDao;
import com.lc.ibps.org.party.persistence.dao.PartyUserGroupQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyUserGroupPo;

import org.springframework.stereotype.Service;

/**
 * 描述：用户与用户组关系 处理实现类
 */
@Service
public class PartyUserGroup extends AbstractDomain<String, PartyUserGroupPo> {
	private static final long serialVersionUID = 1L;
	private PartyUserGroupDao partyUserGroupDao;
	private PartyUserGroupQueryDao partyUserGroupQueryDao;

	/**
	 * Lazy AppUtil lookup, kept in the field after the first call.
	 */
	private PartyUserGroupDao partyUserGroupDao() {
		if (partyUserGroupDao == null) {
			partyUserGroupDao = AppUtil.getBean(PartyUserGroupDao.class);
		}
		return partyUserGroupDao;
	}

	private PartyUserGroupQueryDao partyUserGroupQueryDao() {
		if (partyUserGroupQueryDao == null) {
			partyUserGroupQueryDao = AppUtil.getBean(PartyUserGroupQueryDao.class);
		}
		return partyUserGroupQueryDao;
	}

	@Override
	protected void init() {
	}

	@Override
	public Class<PartyUserGroupPo> getPoClass() {
		return PartyUserGroupPo.class;
	}

	@Override
	protected IDao<String, PartyUserGroupPo> getInternalDao() {
		return partyUserGroupDao();
	}

	@Override
	protected IQueryDao<String, PartyUserGroupPo> getInternalQueryDao() {
		return partyUserGroupQueryDao();
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	/** 删除用户与用户组的关系 */
	public void deleteByUGId(String userId, String groupId) {
		getDao().deleteByKey("deleteByUGId", b().a("userId", userId).a("groupId", groupId).p());
		// The prefix is the internal type plus ":", not a per-user key, so the eviction is not
		// narrowed to this userId and groupId.
		evictByKeyPrefix(getInternalType() + ":");
	}

	/** 删除用户的全部用户组关系 */
	public void deleteByUserId(String userId) {
		getDao().deleteByKey("deleteByUserId", b().a("userId", userId).p());
		// Uses the same delete-then-evict order as deleteByUGId.
		evictByKeyPrefix(getInternalType() + ":");
	}

	/** 删除用户组的全部成员关系 */
	public void deleteByGroupId(String groupId) {
		getDao().deleteByKey("deleteByGroupId", b().a("groupId", groupId).p());
		// PartyGroup.deleteByIdsCascade calls this for each group, before deleting the group row
		// itself.
		evictByKeyPrefix(getInternalType() + ":");
	}
}
