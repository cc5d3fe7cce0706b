/*
 * Keeps org and position levels under the shared "ibps.party" cache name. canDelete refuses to
 * remove levels that are still used, asking the org and position repositories for references.
 * isLevelTypeExits rejects a level number already used within the same type. Both report failure
 * only through OrgException.
 */
package com.lc.ibps.org.party.repository.impl;

import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.party.domain.PartyLevel;
import com.lc.ibps.org.party.persistence.dao.PartyLevelQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyLevelPo;
import com.lc.ibps.org.party.repository.PartyLevelRepository;
import com.lc.ibps.org.party.repository.PartyOrgRepository;
import com.lc.ibps.org.party.repository.PartyPositionRepository;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

/**
 * 组织/岗位层级 repository接口实现
 */
@Repository
public class PartyLevelRepositoryImpl extends AbstractRepository<String, PartyLevelPo, PartyLevel> implements PartyLevelRepository {
	@Resource
	@Lazy
	private PartyLevelQueryDao partyLevelQueryDao;
	@Resource
	@Lazy
	private PartyOrgRepository partyOrgRepository;
	@Resource
	@Lazy
	private PartyPositionRepository partyPositionRepository;

	@Override
	public Class<PartyLevelPo> getPoClass() {
		return PartyLevelPo.class;
	}

	@Override
	protected IQueryDao<String, PartyLevelPo> getQueryDao() {
		return partyLevelQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	@Override
	public void canDelete(String[] ids) {
		// A null or empty array is a no-op.
		if (BeanUtils.isEmpty(ids)) {
			return;
		}
		// All ids are checked together. If some org uses one of them, the org message is thrown
		// before positions are checked.
		List<String> levelIds = Arrays.asList(ids);
		if (BeanUtils.isNotEmpty(partyOrgRepository.findByLevelIds(levelIds))) {
			throw new OrgException("层级已被组织引用，不能删除");
		}
		if (BeanUtils.isNotEmpty(partyPositionRepository.findByLevelIds(levelIds))) {
			throw new OrgException("层级已被岗位引用，不能删除");
		}
	}

	@Override
	public void isLevelTypeExits(String id, Integer level, String type) {
		// Passes the record's own id with the level and type. Any positive count throws.
		int count = partyLevelQueryDao.countByKey("isLevelTypeExits", b().a("id", id).a("level", level).a("type", type).p());
		if (count > 0) {
			throw new OrgException("该类型下已存在相同级别的层级");
		}
	}
}
