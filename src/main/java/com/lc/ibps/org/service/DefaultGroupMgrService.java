/*
 * Turns JSON text into a group record and passes it to the injected group domain object for saving
 * or updating. It also forwards group IDs and user lists for deletion and for membership changes.
 * The repository is used only for the alias check that runs before a save or create. Both
 * collaborators are injected lazily, so they are resolved on first use rather than when the bean
 * is built.
 */
package com.lc.ibps.org.service;

import com.lc.ibps.api.org.service.IPartyGroupMgrService;
import com.lc.ibps.org.party.builder.PartyParamsValidator;
import com.lc.ibps.org.party.domain.PartyGroup;
import com.lc.ibps.org.party.persistence.entity.PartyGroupPo;
import com.lc.ibps.org.party.repository.PartyGroupRepository;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * Service 实现
 * <pre>
 * 服务接口实现
 * </pre>
 */
@Service("groupMgrService")
public class DefaultGroupMgrService implements IPartyGroupMgrService {
	
	@Resource
	@Lazy
	private PartyGroupRepository partyGroupRepository;
	@Resource
	@Lazy
	private PartyGroup partyGroup;
	
	@Override
	public void save(String json) {
		// save and createGroup run the same three steps in the same order: parse, check the alias,
		// then save.
		PartyGroupPo partyGroupPo = getGroup(json);
		partyGroupRepository.isAliasExist(partyGroupPo);
		partyGroup.save(partyGroupPo);
	}
	
	@Override
	public void createGroup(String json) {
		PartyGroupPo partyGroupPo = getGroup(json);
		partyGroupRepository.isAliasExist(partyGroupPo);
		partyGroup.save(partyGroupPo);
	}
	
	@Override
	public void updateGroup(String json) {
		// Unlike create, update runs no alias check before handing the record on.
		PartyGroupPo partyGroupPo = getGroup(json);
		partyGroup.update(partyGroupPo);
	}
	
	@Override
	public void deleteGroup(String ids) {
		PartyParamsValidator.paramValidateObject(ids,"用户组ID为空");
		// A string such as "a,b" becomes ["a","b"]. Entries are not trimmed, so "a, b" yields " b"
		// as the second ID.
		String[] groupIds = ids.split(",");
		deleteByIdsCascade(groupIds);
	}

	@Override
	public void deleteByIdsCascade(String[] ids) {
		partyGroup.deleteByIdsCascade(ids);
	}
	
	@Override
	public void addEmployee2Group(String id, String users) {
		PartyParamsValidator.paramValidateObject(id,"用户组ID为空");
		PartyParamsValidator.paramValidateObject(users,"用户ID为空");
		// The users string is passed on unsplit, and how it is split is left to the domain object.
		partyGroup.addUser(id, users);

	}
	
	@Override
	public void removeEmployee4Group(String id, String users) {
		PartyParamsValidator.paramValidateObject(id,"用户组ID为空");
		PartyParamsValidator.paramValidateObject(users,"用户ID为空");
		partyGroup.removeUser(id, users);
	}
	
	/**
	 * 获取Group对象
	 * @param json
	 * @return
	 */
	private PartyGroupPo getGroup(String json) {
		return PartyGroupPo.fromJsonString(json);

	}

	
}
