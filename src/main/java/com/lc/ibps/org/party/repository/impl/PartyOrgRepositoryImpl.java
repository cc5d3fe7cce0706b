/*
 * Repository for organization records: it gives AbstractRepository its DAO, its PO class and the
 * "ibps.party" cache name, and maps finder methods onto named queries by parent, role, user,
 * account, level IDs and position. The delete guards canDelete and canLogicDelete walk the
 * organizations to be removed. They throw OrgException at the first one still referenced by child
 * organizations, employees, positions or party relations, and the logical delete also checks role
 * authorizations. getByRoleIdAndOrgId climbs the organization tree through party entities until it
 * finds an organization linked to the role. Uniqueness and sort checks go straight to the DAO.
 */
package com.lc.ibps.org.party.repository.impl;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.I18nUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.party.domain.PartyOrg;
import com.lc.ibps.org.party.persistence.dao.PartyOrgQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;
import com.lc.ibps.org.party.persistence.entity.PartyPositionPo;
import com.lc.ibps.org.party.persistence.entity.PartyRelPo;
import com.lc.ibps.org.party.persistence.entity.PartyRolePo;
import com.lc.ibps.org.party.repository.PartyEmployeeRepository;
import com.lc.ibps.org.party.repository.PartyOrgRepository;
import com.lc.ibps.org.party.repository.PartyPositionRepository;
import com.lc.ibps.org.party.repository.PartyRoleRepository;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

/**
 * <pre>
 * 描述：组织表 repository接口实现
 * </pre>

 */
@Repository
public class PartyOrgRepositoryImpl extends AbstractRepository<String, PartyOrgPo, PartyOrg> implements PartyOrgRepository {
	@Resource
	@Lazy
	private PartyOrgQueryDao partyOrgQueryDao;
	/**
	 * Concrete implementation classes are injected here rather than interfaces.
	 * partyEntityRepository supplies parent links and children by party type, and
	 * partyRelRepository supplies general party relations.
	 */
	@Resource
	@Lazy
	private PartyEntityRepositoryImpl partyEntityRepository;
	@Resource
	@Lazy
	private PartyRelRepositoryImpl partyRelRepository;
	@Resource
	@Lazy
	private PartyEmployeeRepository partyEmployeeRepository;
	@Resource
	@Lazy
	private PartyPositionRepository partyPositionRepository;
	@Resource
	@Lazy
	private PartyRoleRepository partyRoleRepository;

	@Override
	public Class<PartyOrgPo> getPoClass() {
		return PartyOrgPo.class;
	}

	@Override
	protected IQueryDao<String, PartyOrgPo> getQueryDao() {
		return partyOrgQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	/**
	 * Uses the queryWithLevel statement for rows and queryIdsWithLevel for IDs, driven by the
	 * caller's QueryFilter.
	 */
	@Override
	public List<PartyOrgPo> queryWithLevel(QueryFilter queryFilter) {
		return this.queryByKey("queryWithLevel", "queryIdsWithLevel", queryFilter);

	}

	@Override
	public boolean isExistAlias(String orgId, String alias) {
		return partyOrgQueryDao.isExistAlias(orgId, alias);
	}

	/**
	 * Same DAO check as the two-argument overload, with null in place of orgId.
	 */
	@Override
	public boolean isExistAlias(String alias) {
		return partyOrgQueryDao.isExistAlias(null, alias);
	}

	@Override
	public PartyOrgPo getByAlias(String alias) {
		return transferPo(partyOrgQueryDao.getByKey("getIdByAlias", alias));
	}

	@Override
	public List<PartyOrgPo> findAll() {
		return partyOrgQueryDao.findAll();
	}

	/**
	 * Wraps the page and parentId in a fresh DefaultQueryFilter so that the paged queryByKey path
	 * can be reused for a single-parameter lookup.
	 */
	@Override
	public List<PartyOrgPo> queryByParentId(String parentId, Page page) {
		DefaultQueryFilter queryFilter = new DefaultQueryFilter();
		queryFilter.setPage(page);
		queryFilter.addParamsFilter("parentId", parentId);

		return queryByKey("queryByParentId", "queryIdsByParentId", queryFilter);
	}
	
	@Override
	public List<PartyOrgPo> findByParentId(String parentId) {
		return this.findByKey("findByParentId", "findIdsByParentId", b().a("parentId", parentId).p());
	}

	/**
	 * For role "r1" the roleId is sent as "%r1%", the SQL wildcard form used for substring
	 * matching.
	 */
	@Override
	public List<PartyOrgPo> findByRoleId(String roleId) {
		return this.findByKey("findByRoleId", "findIdsByRoleId", b().a("roleId", StringUtil.build("%",roleId,"%")).p());
	}

	@Override
	public List<PartyOrgPo> findByUserId(String userId) {
		return this.findByKey("findByUserId", "findIdsByUserId", b().a("userId", userId).p());
	}

	@Override
	public List<PartyOrgPo> findByUserAccount(String account) {
		return this.findByKey("findByUserAccount", "findIdsByUserAccount", b().a("account", account).p());
	}

	/**
	 * The checks run per ID in a fixed order: child organizations, employees, positions, then
	 * other relations. The first hit throws OrgException with a localized message naming the
	 * organization, so later IDs are not examined. IDs with no stored organization are skipped
	 * rather than rejected, and an empty array passes.
	 */
	@Override
	public void canDelete(String[] aryIds) {
		// 如果下面有部门、人员、岗位、其他关系则不能删除
		for (String orgId : aryIds) {
			PartyOrgPo po = this.get(orgId);
			if (BeanUtils.isEmpty(po)) {
				continue;
			}
			// 判断是否有子节点
			List<PartyEntityPo> children = partyEntityRepository.findByParentIdPartyType(orgId, PartyType.ORG.getValue());
			if (BeanUtils.isNotEmpty(children)) {
				throw new OrgException(I18nUtil.getMessage("com.lc.ibps.org.party.repository.impl.PartyOrgRepositoryImpl.canDelete.existChildNode", po.getName()));
			}

			// 判断是否有人员关系
			List<PartyEmployeePo> employees = partyEmployeeRepository.findByOrgId(orgId);
			if (BeanUtils.isNotEmpty(employees)) {
				throw new OrgException(I18nUtil.getMessage("com.lc.ibps.org.party.repository.impl.PartyOrgRepositoryImpl.canDelete.existPersonRelation", po.getName()));
			}

			// 判断是否有岗位关系
			List<PartyPositionPo> positions = partyPositionRepository.findByOrgId(orgId);
			if (BeanUtils.isNotEmpty(positions)) {
				throw new OrgException(I18nUtil.getMessage("com.lc.ibps.org.party.repository.impl.PartyOrgRepositoryImpl.canDelete.existPositionRelation", po.getName()));
			}

			// 判断是否有其他关系
			List<PartyRelPo> rels = partyRelRepository.findByMainPidOrSubPid(orgId, orgId);
			if (BeanUtils.isNotEmpty(rels)) {
				throw new OrgException(I18nUtil.getMessage("com.lc.ibps.org.party.repository.impl.PartyOrgRepositoryImpl.canDelete.existOtherPartyRelation", po.getName()));
			}

		}
	}

	/**
	 * Runs the same four checks as canDelete, reusing its message keys, and then also rejects an
	 * organization that appears in any role's manage_authorization value.
	 */
	@Override
	public void canLogicDelete(String[] aryIds) {
		// 如果下面有部门、人员、岗位、其他关系则不能删除
		for (String orgId : aryIds) {
			PartyOrgPo po = this.get(orgId);
			if (BeanUtils.isEmpty(po)) {
				continue;
			}
			// 判断是否有子节点
			List<PartyEntityPo> children = partyEntityRepository.findByParentIdPartyType(orgId, PartyType.ORG.getValue());
			if (BeanUtils.isNotEmpty(children)) {
				throw new OrgException(I18nUtil.getMessage("com.lc.ibps.org.party.repository.impl.PartyOrgRepositoryImpl.canDelete.existChildNode", po.getName()));
			}

			// 判断是否有人员关系
			List<PartyEmployeePo> employees = partyEmployeeRepository.findByOrgId(orgId);
			if (BeanUtils.isNotEmpty(employees)) {
				throw new OrgException(I18nUtil.getMessage("com.lc.ibps.org.party.repository.impl.PartyOrgRepositoryImpl.canDelete.existPersonRelation", po.getName()));
			}

			// 判断是否有岗位关系
			List<PartyPositionPo> positions = partyPositionRepository.findByOrgId(orgId);
			if (BeanUtils.isNotEmpty(positions)) {
				throw new OrgException(I18nUtil.getMessage("com.lc.ibps.org.party.repository.impl.PartyOrgRepositoryImpl.canDelete.existPositionRelation", po.getName()));
			}

			// 判断是否有其他关系
			List<PartyRelPo> rels = partyRelRepository.findByMainPidOrSubPid(orgId, orgId);
			if (BeanUtils.isNotEmpty(rels)) {
				throw new OrgException(I18nUtil.getMessage("com.lc.ibps.org.party.repository.impl.PartyOrgRepositoryImpl.canDelete.existOtherPartyRelation", po.getName()));
			}

			//判断组织是否有角色授权关联
			DefaultQueryFilter defaultQueryFilter= new DefaultQueryFilter();
			defaultQueryFilter.addFilterWithRealValue("manage_authorization",'%' + orgId + '%', '%' + orgId + '%', QueryOP.LIKE);
			List<PartyRolePo> query = partyRoleRepository.query(defaultQueryFilter);
			if (BeanUtils.isNotEmpty(query))
				throw new OrgException("组织【"+po.getName()+"】下存在角色关联,不能删除");
		}
	}

	@Override
	public List<PartyOrgPo> findByLevelIds(List<String> levelIds) {
		// The whole list is bound as one levelIds parameter.
		return this.findByKey("findByLevelIds", "findIdsByLevelIds", b().a("levelIds", levelIds).p());
	}

	/**
	 * 根据角色ID及组织ID查询组织
	 *
	 * @param roleId
	 * @param orgId
	 * @return
	 */
	@Override
	public PartyOrgPo getByRoleIdAndOrgId(String roleId, String orgId) {
		// First tries a direct match of the role against this organization, with the role wrapped
		// in % as in findByRoleId. If nothing comes back, it retries on the parent.
		PartyOrgPo p = partyOrgQueryDao.getByKey("getIdsByRoleIdAndOrgId", b().a("roleId", StringUtil.build("%",roleId,"%")).a("orgId", orgId).p());
		if (BeanUtils.isEmpty(p)){
			//使用递归的方式向上查询 组织数据
			p = getdataByParenId(roleId,orgId);
		}
		return transferPo(p);
	}

	/**
	 * 通过递归实现的向上查询组织数据
	 *
	 * @param roleId
	 * @param orgId
	 * @return
	 */
	private PartyOrgPo getdataByParenId(String roleId, String orgId) {
		PartyEntityPo partyEntityPo = partyEntityRepository.get(orgId);
		if (BeanUtils.isNotEmpty(partyEntityPo)){
			String parentId = partyEntityPo.getParentId();
			//递归调用查询
			return getByRoleIdAndOrgId(roleId, parentId);
		}else{
			return null;
		}
	}

	@Override
	public boolean isExistSort(String id, String orgId, int sort) {
		return partyOrgQueryDao.isExistSort(id, orgId, sort);
	}

	@Override
	public Integer getMaxSort(String parentId) {
		return partyOrgQueryDao.getMaxSort(parentId);
	}

	/**
	 * 统一信用代码是否存在
	 * @param creditCode
	 * @return
	 */
    @Override
    public boolean isExistCreditCode(String creditCode, String id) {
		return partyOrgQueryDao.isExistCreditCode(creditCode, id);
	}

	@Override
	public boolean ifAliasExistInParentOrg(String alias, String id, String parentId) {
		return partyOrgQueryDao.ifAliasExistInParentOrg(alias, id, parentId);
	}

	@Override
	public boolean ifNameExistInParentOrg(String name, String id, String parentId) {
		return partyOrgQueryDao.ifNameExistInParentOrg(name, id, parentId);
	}

	@Override
	public List<PartyOrgPo> findByPositionId(String positionId) {
		// Passes null as the IDs query key, unlike the other finders, which each name one.
		return this.findByKey("findByPositionId", null, b().a("positionId", positionId).p());
	}

}
