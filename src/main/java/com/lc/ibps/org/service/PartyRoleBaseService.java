/*
 * Application service for roles. Save parses JSON into a PartyRolePo, runs the alias check for
 * role-type parties, and then creates or updates the role, returning a status message. Remove runs
 * the repository's deletability check before deleting through the PartyRole domain bean. Adding
 * and removing users pass straight through to that bean. All collaborators are injected lazily.
 */
package com.lc.ibps.org.service;

import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.api.org.service.IPartyRoleBaseService;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.org.party.domain.PartyRole;
import com.lc.ibps.org.party.persistence.entity.PartyRolePo;
import com.lc.ibps.org.party.repository.PartyEntityRepository;
import com.lc.ibps.org.party.repository.PartyRoleRepository;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
public class PartyRoleBaseService implements IPartyRoleBaseService {
	protected Logger logger = LoggerFactory.getLogger(PartyRoleBaseService.class);

	@Resource
	@Lazy
	private PartyRoleRepository partyRoleRepository;
	@Resource
	@Lazy
	private PartyEntityRepository partyEntityRepository;
	@Resource
	@Lazy
	private PartyRole partyRole;

	@Override
	public String save(String jsonData) {
		PartyRolePo po=PartyRolePo.fromJsonString(jsonData);
		String resultMsg = null;
		// A null or empty parentId is stored as "0", so every role saved here carries a parent
		// value.
		if (StringUtil.isEmpty(po.getParentId())) {
			po.setParentId("0");
		}
		//判断角色别名是否重复
		this.partyEntityRepository.isAliasExist(po.getId(), po.getRoleAlias(), PartyType.ROLE.getValue());
		// An empty id means the role is new and goes to create; any non-empty id goes to update.
		if (StringUtil.isEmpty(po.getId())) {
			this.partyRole.create(po);
			resultMsg = "添加角色成功";
		} else {
			this.partyRole.update(po);
			resultMsg = "更新角色成功";
		}
		return resultMsg;
	}

	@Override
	public void remove(String[] ids)  {
		// A null or empty id array fails with OrgException before any repository call is made.
		if (BeanUtils.isEmpty(ids)) {
			throw new OrgException("没有要删除的记录");
		}

		// The deletability check runs before the delete, so it sees the records while they are
		// still present.
		this.partyRoleRepository.canDelete(ids);
		this.partyRole.deleteByIds(ids);
	}
	
	@Override
	public void addUser(String[] userIds, String roleId) {
		// Note that the argument order differs between these two calls: addUser takes the user ids
		// first, while removeUser takes the role id first.
		this.partyRole.addUser(userIds, roleId);
	}
	
	@Override
	public void removeUser(String roleId, String[] userIds) {
		this.partyRole.removeUser(roleId, userIds);
	}
}
