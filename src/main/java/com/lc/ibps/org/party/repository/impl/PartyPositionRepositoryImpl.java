/*
 * Keeps positions (org posts) under the shared "ibps.party" cache name. Most finders run named
 * queries of the position query DAO through the base class's findByKey or queryByKey. Paged
 * queries build a DefaultQueryFilter around the given Page, and list finders return a fresh empty
 * list for empty input without querying. canDelete checks child positions, employees and relations
 * through the entity, employee and relation repositories. getByRoleIdAndPositionId walks up the
 * entity tree looking for a position that holds the role.
 */
package com.lc.ibps.org.party.repository.impl;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.org.constant.PartyRelType;
import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.party.domain.PartyPosition;
import com.lc.ibps.org.party.persistence.dao.PartyPositionQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyPositionPo;
import com.lc.ibps.org.party.persistence.entity.PartyRelPo;
import com.lc.ibps.org.party.repository.PartyEmployeeRepository;
import com.lc.ibps.org.party.repository.PartyEntityRepository;
import com.lc.ibps.org.party.repository.PartyPositionRepository;
import com.lc.ibps.org.party.repository.PartyRelRepository;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

/**
 * <pre>
 * 描述：岗位表 repository接口实现
 * </pre>
 */
@Repository
public class PartyPositionRepositoryImpl extends AbstractRepository<String, PartyPositionPo, PartyPosition> implements PartyPositionRepository {
	@Resource
	@Lazy
	private PartyPositionQueryDao partyPositionQueryDao;
	@Resource
	@Lazy
	private PartyEntityRepository partyEntityRepository;
	@Resource
	@Lazy
	private PartyEmployeeRepository partyEmployeeRepository;
	@Resource
	@Lazy
	private PartyRelRepository partyRelRepository;

	@Override
	public Class<PartyPositionPo> getPoClass() {
		return PartyPositionPo.class;
	}

	@Override
	protected IQueryDao<String, PartyPositionPo> getQueryDao() {
		return partyPositionQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	@Override
	public List<PartyPositionPo> queryWithLevelByOrgId(QueryFilter queryFilter) {
		return queryByKey("queryWithLevelByOrgId", null, queryFilter);
	}

	@Override
	public List<PartyPositionPo> queryWithOrgByIds(List<String> excludes, Page page) {
		// Without an org or relation types, these parameters are all sent as null.
		return queryWithOrgByIds(excludes, null, null, null, page);
	}

	/**
	 * Positions of the org: its own (ORG_ID_) plus those tied to it by a relation of type suborg or bl.
	 */
	@Override
	public List<PartyPositionPo> queryWithOrgByIds(List<String> excludes, String orgId, PartyRelType suborg, PartyRelType bl, Page page) {
		DefaultQueryFilter queryFilter = new DefaultQueryFilter();
		queryFilter.setPage(page);
		queryFilter.addParamsFilter("excludes", excludes);
		queryFilter.addParamsFilter("orgId", orgId);
		// A null relation type sends a null key, so that relation is not used to add positions.
		queryFilter.addParamsFilter("suborg", suborg == null ? null : suborg.key());
		queryFilter.addParamsFilter("bl", bl == null ? null : bl.key());
		return queryByKey("queryWithOrgByIds", null, queryFilter);
	}

	@Override
	public List<PartyPositionPo> queryWithOrgByIds(List<String> excludes, String orgId, PartyRelType suborg, PartyRelType bl) {
		// A null page is passed on to the paged form.
		return queryWithOrgByIds(excludes, orgId, suborg, bl, null);
	}

	@Override
	public List<PartyPositionPo> queryWithOrg(QueryFilter queryFilter) {
		return queryByKey("queryWithOrg", null, queryFilter);
	}

	@Override
	public List<PartyPositionPo> queryOrgIsNull(QueryFilter queryFilter) {
		return queryByKey("queryOrgIsNull", null, queryFilter);
	}

	@Override
	public boolean isExistAlias(String posAlias, String id) {
		// Any positive count means the alias is already used; id is sent along with the alias.
		return partyPositionQueryDao.countByKey("isExistAlias", b().a("alias", posAlias).a("id", id).p()) > 0;
	}

	/**
	 * The single argument is the alias; no position is excluded.
	 */
	@Override
	public boolean isExistAlias(String posAlias) {
		return isExistAlias(posAlias, null);
	}

	/**
	 * Check only. Missing ids are skipped; the first position with child positions, employees or
	 * other relations throws OrgException naming it.
	 */
	@Override
	public void canDelete(String... ids) {
		if (BeanUtils.isEmpty(ids)) {
			return;
		}
		for (String id : ids) {
			// Checks run per id in order: children, then employees, then relations. The first
			// failure stops the loop.
			PartyPositionPo po = this.get(id);
			if (BeanUtils.isEmpty(po)) {
				continue;
			}
			List<PartyEntityPo> children = partyEntityRepository.findByParentIdPartyType(id, PartyType.POSITION.getValue());
			if (BeanUtils.isNotEmpty(children)) {
				throw new OrgException(StringUtil.build("岗位【", po.getName(), "】下存在子岗位,不能删除"));
			}
			List<PartyEmployeePo> employees = partyEmployeeRepository.findByPosId(id);
			if (BeanUtils.isNotEmpty(employees)) {
				throw new OrgException(StringUtil.build("岗位【", po.getName(), "】下存在人员,不能删除"));
			}
			// The id is passed as both main and sub, so relations on either side block deletion.
			List<PartyRelPo> rels = partyRelRepository.findByMainPidOrSubPid(id, id);
			if (BeanUtils.isNotEmpty(rels)) {
				throw new OrgException(StringUtil.build("岗位【", po.getName(), "】存在其他关联关系,不能删除"));
			}
		}
	}

	@Override
	public PartyPositionPo getByAlias(String posAlias) {
		// The alias is passed as a bare string, not a parameter map.
		return transferPo(partyPositionQueryDao.getByKey("getIdByAlias", posAlias));
	}

	@Override
	public List<PartyPositionPo> queryByParentId(String parentId, Page page) {
		DefaultQueryFilter queryFilter = new DefaultQueryFilter();
		queryFilter.setPage(page);
		queryFilter.addParamsFilter("parentId", parentId);
		return queryByKey("queryByParentId", null, queryFilter);
	}

	@Override
	public List<PartyPositionPo> findByParentId(String parentId) {
		return findByKey("findByParentId", null, b().a("parentId", parentId).p());
	}

	/**
	 * Positions whose role list holds the role, given by id or by alias.
	 */
	@Override
	public List<PartyPositionPo> findByRoleId(String roleAlias) {
		return findByKey("findByRoleId", null, b().a("roleId", roleAlias).p());
	}

	/**
	 * Positions listed on the employee (POSITIONS_) or tied to the employee by a relation.
	 */
	@Override
	public List<PartyPositionPo> findByUserId(String userId) {
		return findByKey("findByUserId", null, b().a("userId", userId).p());
	}

	@Override
	public PartyPositionPo findMainPostByUserId(String userId) {
		// Passes the main-post relation key, so only that relation type is considered.
		return transferPo(partyPositionQueryDao.getByKey("getMainPostIdByUserId", b().a("userId", userId).a("biz", PartyRelType.MAIN_POST.key()).p()));
	}

	@Override
	public List<PartyPositionPo> findByOrgId(String orgId) {
		return findByKey("findByOrgId", null, b().a("orgId", orgId).p());
	}

	@Override
	public List<PartyPositionPo> findByOrgIds(List<String> orgIds) {
		if (BeanUtils.isEmpty(orgIds)) {
			return new ArrayList<PartyPositionPo>();
		}
		return findByKey("findByOrgIds", null, b().a("orgIds", orgIds).p());
	}

	@Override
	public List<PartyPositionPo> findByLevelIds(List<String> levelIds) {
		if (BeanUtils.isEmpty(levelIds)) {
			return new ArrayList<PartyPositionPo>();
		}
		return findByKey("findByLevelIds", null, b().a("levelIds", levelIds).p());
	}

	/**
	 * The position holding the role; when it does not, its ancestors are tried in turn.
	 */
	@Override
	public PartyPositionPo getByRoleIdAndPositionId(String roleId, String posId) {
		String id = posId;
		// Stops on an empty id, on "0", or when an entity has no record. For example, p3 → p2 → p1
		// with p1's parent "0" tries p3, p2 and p1, then returns null.
		while (StringUtil.isNotEmpty(id) && !"0".equals(id)) {
			PartyPositionPo po = partyPositionQueryDao.getByKey("getIdByRoleIdAndPositionId", b().a("roleId", roleId).a("posId", id).p());
			if (BeanUtils.isNotEmpty(po)) {
				return transferPo(po);
			}
			PartyEntityPo entity = partyEntityRepository.get(id);
			// A missing entity ends the walk, because id becomes null.
			id = BeanUtils.isEmpty(entity) ? null : entity.getParentId();
		}
		return null;
	}

	@Override
	public List<PartyPositionPo> findRelByOrgId(List<String> orgIds) {
		if (BeanUtils.isEmpty(orgIds)) {
			return new ArrayList<PartyPositionPo>();
		}
		return findByKey("findRelByOrgId", null, b().a("orgIds", orgIds).p());
	}
}
