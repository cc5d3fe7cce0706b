/*
 * Manages level records and guards changes to their type. Saves go straight to the domain object.
 * Deletes accept a comma-separated string or an array, and both reach the repository's canDelete
 * check before removal. isCited decides whether a level's type may change: it loads the stored
 * level and, when the requested type differs, raises an error if an org or position row still
 * refers to the level through its level_id_ column.
 */
package com.lc.ibps.org.service;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.api.org.service.IPartyLevelService;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.org.party.domain.PartyLevel;
import com.lc.ibps.org.party.persistence.entity.PartyLevelPo;
import com.lc.ibps.org.party.repository.PartyLevelRepository;
import com.lc.ibps.org.party.repository.PartyOrgRepository;
import com.lc.ibps.org.party.repository.PartyPositionRepository;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
public class DefaultPartyLevelService implements IPartyLevelService {

	@Resource
	@Lazy
	private PartyLevelRepository partyLevelRepository;
	
	@Resource
	@Lazy
	private PartyOrgRepository partyOrgRepository;
	@Resource
	@Lazy
	private PartyPositionRepository partyPositionRepository;
	
	@Resource
	@Lazy
	private PartyLevel domain;
	
	@Override
	public void save(String jsonData) {
		PartyLevelPo po=PartyLevelPo.fromJsonString(jsonData);
		domain.save(po);
	}

	@Override
	public void deleteByIds(String ids) {
		// Blank input, including whitespace only, raises an exception rather than deleting
		// nothing.
		if (StringUtil.isBlank(ids)) {
			throw new OrgException("ID为空");
		}
		deleteByIds(ids.split(","));
	}

	@Override
	public void deleteByIds(String[] ids) {
		partyLevelRepository.canDelete(ids);
		domain.deleteByIds(ids);
	}
	
	@Override
	public void isLevelTypeExits(String id, Integer level, String type) {
		// Delegates entirely, so any rule about the id, level and type combination lives in the
		// repository.
		partyLevelRepository.isLevelTypeExits(id,level,type);
	}
	@Override
	public void isCited(String id, String type) {
		// With no id there is no stored level to look up, so the check passes without a query.
		if (StringUtil.isNotEmpty(id)) {
			PartyLevelPo oldLevel = partyLevelRepository.get(id);
			// An id that matches no stored level also passes.
			if(BeanUtils.isEmpty(oldLevel)){
				return;
			}else{
				// Keeping the same type always passes: a stored "org" with a requested "org"
				// returns at once. A null or empty requested type falls through to the reference
				// check, which uses the stored type.
				if(StringUtil.isNotEmpty(type) && type.equals(oldLevel.getType())){
					return;
				}
			}
			DefaultQueryFilter queryFilter = null;
			List<?> list = null;
			// The rows of the level's stored type are the ones that refer to it. Only "org" and
			// "position" are checked; any other type passes without a query.
			switch (String.valueOf(oldLevel.getType())) {
			case "org":
				queryFilter = new DefaultQueryFilter();
				queryFilter.addFilterWithRealValue("level_id_", id,id, QueryOP.EQUAL);
				list = partyOrgRepository.query(queryFilter);
				// One or more matching org rows raise the org-referenced error, while an empty
				// result lets the call return normally.
				if(BeanUtils.isNotEmpty(list) && list.size()>0){
					throw new BaseException(StateEnum.ERROR_DATA_REFERENCED_ORG.getCode(), String.format(StateEnum.ERROR_DATA_REFERENCED_ORG.getText()));
				}
				break;
			case "position":
				queryFilter = new DefaultQueryFilter();
				queryFilter.addFilterWithRealValue("level_id_", id,id, QueryOP.EQUAL);
				list = partyPositionRepository.query(queryFilter);
				if(BeanUtils.isNotEmpty(list) && list.size()>0){
					throw new BaseException(StateEnum.ERROR_DATA_REFERENCED_POSITION.getCode(), String.format(StateEnum.ERROR_DATA_REFERENCED_POSITION.getText()));
				}
				break;
			}
		}
	}

}
