/*
 * Manages user groups and their membership. deleteByIdsCascade removes each group's member links
 * before the group itself. addUser inserts a PartyUserGroup link for each listed user not already
 * in the group, and removeUser deletes links one user at a time. Group DAOs are looked up lazily
 * through AppUtil, while the membership domain and repository are injected lazily by Spring.
 */
package com.lc.ibps.org.party.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.dao.PartyGroupDao;
import com.lc.ibps.org.party.persistence.dao.PartyGroupQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyGroupPo;
import com.lc.ibps.org.party.persistence.entity.PartyUserGroupPo;
import com.lc.ibps.org.party.repository.PartyUserGroupRepository;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * 描述：用户组 处理实现类
 */
@Service
public class PartyGroup extends AbstractDomain<String, PartyGroupPo> {
	private static final long serialVersionUID = 1L;
	private PartyGroupDao partyGroupDao;
	private PartyGroupQueryDao partyGroupQueryDao;
	@Resource
	@Lazy
	private PartyUserGroup partyUserGroup;
	@Resource
	@Lazy
	private PartyUserGroupRepository partyUserGroupRepository;

	private PartyGroupDao partyGroupDao() {
		if (partyGroupDao == null) {
			partyGroupDao = AppUtil.getBean(PartyGroupDao.class);
		}
		return partyGroupDao;
	}

	private PartyGroupQueryDao partyGroupQueryDao() {
		if (partyGroupQueryDao == null) {
			partyGroupQueryDao = AppUtil.getBean(PartyGroupQueryDao.class);
		}
		return partyGroupQueryDao;
	}

	@Override
	protected void init() {
	}

	@Override
	public Class<PartyGroupPo> getPoClass() {
		return PartyGroupPo.class;
	}

	@Override
	protected IDao<String, PartyGroupPo> getInternalDao() {
		return partyGroupDao();
	}

	@Override
	protected IQueryDao<String, PartyGroupPo> getInternalQueryDao() {
		return partyGroupQueryDao();
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	/** 删除用户组及其成员关系 */
	public void deleteByIdsCascade(String[] ids) {
		// Member links go first, then the group row; a null ids array throws before anything is
		// deleted.
		for (String id : ids) {
			partyUserGroup.deleteByGroupId(id);
			delete(id);
		}
	}

	/** 逗号分隔的用户加入用户组，已在组内的跳过 */
	public void addUser(String groupId, String userIds) {
		// A null userIds throws NullPointerException; "u1,,u2" yields an empty middle entry, which
		// the blank check below skips.
		for (String userId : userIds.split(",")) {
			// A user who already has a link to this group is skipped, so adding the same user in a
			// later call creates no second link.
			if (StringUtil.isBlank(userId) || BeanUtils.isNotEmpty(partyUserGroupRepository.getByUGId(userId, groupId))) {
				continue;
			}
			PartyUserGroupPo po = new PartyUserGroupPo();
			po.setUserId(userId);
			po.setGroupId(groupId);
			partyUserGroup.create(po);
		}
	}

	/** 逗号分隔的用户移出用户组 */
	public void removeUser(String groupId, String userIds) {
		for (String userId : userIds.split(",")) {
			// Each split entry, blank ones included, is passed straight to deleteByUGId with no
			// existence check.
			partyUserGroup.deleteByUGId(userId, groupId);
		}
	}
}
