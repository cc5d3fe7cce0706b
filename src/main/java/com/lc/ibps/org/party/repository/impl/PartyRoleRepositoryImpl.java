/*
 * Repository for roles that mostly forwards to PartyRoleQueryDao and adds guards for empty input.
 * It also uses the position, organization and user-role repositories for lookups across entities.
 * Positions and organizations keep their role ids as one comma-separated string. findRolesByPosId
 * and findRolesByOrgId split that string, and the paged queryPartyRoles methods pass the resulting
 * ids into queryWithSysByIds. The collaborators are injected with @Lazy, so Spring hands in
 * proxies that resolve the real beans on first call.
 */
package com.lc.ibps.org.party.repository.impl;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.party.domain.PartyRole;
import com.lc.ibps.org.party.persistence.dao.PartyRoleQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;
import com.lc.ibps.org.party.persistence.entity.PartyPositionPo;
import com.lc.ibps.org.party.persistence.entity.PartyRolePo;
import com.lc.ibps.org.party.persistence.entity.PartyUserRolePo;
import com.lc.ibps.org.party.repository.PartyOrgRepository;
import com.lc.ibps.org.party.repository.PartyPositionRepository;
import com.lc.ibps.org.party.repository.PartyRoleRepository;
import com.lc.ibps.org.party.repository.PartyUserRoleRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

/**
 * <pre>
 * 描述：角色表 repository接口实现
 * </pre>
 */
@Repository
public class PartyRoleRepositoryImpl extends AbstractRepository<String, PartyRolePo, PartyRole> implements PartyRoleRepository {
	@Resource
	@Lazy
	private PartyRoleQueryDao partyRoleQueryDao;
	@Resource
	@Lazy
	private PartyUserRoleRepository partyUserRoleRepository;
	@Resource
	@Lazy
	private PartyPositionRepository partyPositionRepository;
	@Resource
	@Lazy
	private PartyOrgRepository partyOrgRepository;

	@Override
	public Class<PartyRolePo> getPoClass() {
		return PartyRolePo.class;
	}

	@Override
	protected IQueryDao<String, PartyRolePo> getQueryDao() {
		return partyRoleQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	@Override
	public PartyRolePo getRoleByRoleAlias(String roleAlias) {
		return partyRoleQueryDao.getRoleByRoleAlias(roleAlias);
	}

	@Override
	public PartyRolePo getRoleById(String roleId) {
		return partyRoleQueryDao.getRoleById(roleId);
	}

	@Override
	public List<PartyRolePo> queryWithSysBySysId(QueryFilter queryFilter) {
		return partyRoleQueryDao.queryWithSysBySysId(queryFilter);
	}

	@Override
	public List<PartyRolePo> findWithSysBySysIds(List<String> sysIds) {
		// Empty sysIds return a fresh mutable list at once, so the keyed query never receives an
		// empty list.
		if (BeanUtils.isEmpty(sysIds)) {
			return new ArrayList<PartyRolePo>();
		}
		return findByKey("findWithSysBySysIds", null, b().a("sysIds", sysIds).p());
	}

	@Override
	public List<PartyRolePo> query4Grade(QueryFilter queryFilter) {
		return partyRoleQueryDao.query4Grade(queryFilter);
	}

	@Override
	public List<PartyRolePo> queryWithSysByIds(List<String> ids, Page page) {
		// Empty ids return a new empty list without calling the DAO. queryPartyRolesByPosId and
		// queryPartyRolesByOrgId end up here when the position or organization has no roles.
		if (BeanUtils.isEmpty(ids)) {
			return new ArrayList<PartyRolePo>();
		}
		return partyRoleQueryDao.queryWithSysByIds(ids, page);
	}

	@Override
	public List<PartyRolePo> findWithSysByIds(List<String> ids) {
		if (BeanUtils.isEmpty(ids)) {
			return new ArrayList<PartyRolePo>();
		}
		return partyRoleQueryDao.findWithSysByIds(ids);
	}

	@Override
	public List<PartyRolePo> queryWithSys() {
		return partyRoleQueryDao.queryWithSys();
	}

	@Override
	public List<PartyRolePo> queryWithSysInTenant(String[] tenants) {
		// An empty tenant array returns an empty list. Otherwise the array is wrapped by
		// Arrays.asList and passed as tenantIds.
		if (BeanUtils.isEmpty(tenants)) {
			return new ArrayList<PartyRolePo>();
		}
		return findByKey("queryWithSysInTenant", null, b().a("tenantIds", Arrays.asList(tenants)).p());
	}

	@Override
	public List<PartyRolePo> queryWithSysByUID(String userId, Page page) {
		return partyRoleQueryDao.queryWithSysByUID(userId, page);
	}

	@Override
	public List<PartyRolePo> findRoleByUID(String userId) {
		return partyRoleQueryDao.queryWithSysByUID(userId);
	}

	@Override
	public List<PartyRolePo> findUserRolesByUserId(String userId) {
		return partyRoleQueryDao.findUserRolesByUserId(userId);
	}

	/**
	 * The roles the user does not hold.
	 */
	@Override
	public List<PartyRolePo> findWoutURoleByUID(String userId) {
		return findByKey("findWoutURoleByUID", null, b().a("userId", userId).p());
	}

	/**
	 * Check only: the first role that still has users throws OrgException naming it. Missing ids
	 * are skipped.
	 */
	@Override
	public void canDelete(String[] ids) {
		// Ids are checked in array order, so when several roles still have users the message names
		// the earliest one. A null array throws NullPointerException from the loop.
		for (String id : ids) {
			PartyRolePo po = this.get(id);
			if (BeanUtils.isEmpty(po)) {
				continue;
			}
			if (BeanUtils.isNotEmpty(partyRoleQueryDao.findUserRolesByRoleId(id))) {
				throw new OrgException("角色【" + po.getName() + "】下存在用户,不能删除");
			}
		}
	}

	@Override
	public List<String> findRolesByPosId(String posId) {
		// A missing position gives null relRoles, which splitIds turns into an empty list.
		PartyPositionPo po = partyPositionRepository.get(posId);
		return splitIds(BeanUtils.isEmpty(po) ? null : po.getRelRoles());
	}

	@Override
	public List<String> findRolesByOrgId(String orgId) {
		PartyOrgPo po = partyOrgRepository.get(orgId);
		return splitIds(BeanUtils.isEmpty(po) ? null : po.getRoleIDs());
	}

	/**
	 * Blank input gives a new mutable ArrayList, but non-blank input gives the fixed-size
	 * Arrays.asList view, which callers cannot add to. Parts are not trimmed, and split drops
	 * trailing empties: "r1,r2," gives [r1, r2], "r1, r2" gives [r1, " r2"], and "r1,,r2" keeps an
	 * empty id in the middle.
	 */
	private List<String> splitIds(String csv) {
		return StringUtil.isBlank(csv) ? new ArrayList<String>() : Arrays.asList(csv.split(","));
	}

	@Override
	public List<PartyRolePo> queryPartyRolesByPosId(String posId, Page page) {
		// Trace: a position whose relRoles is "r1,r2" queries roles r1 and r2 with the page. A
		// position with no roles returns an empty list and never passes the page to the DAO.
		return queryWithSysByIds(findRolesByPosId(posId), page);
	}

	@Override
	public List<PartyRolePo> queryPartyRolesByOrgId(String orgId, Page page) {
		return queryWithSysByIds(findRolesByOrgId(orgId), page);
	}

	@Override
	public PartyUserRolePo getByUserIdAndRoleId(String userId, String roleId) {
		return partyUserRoleRepository.getByUserIdAndRoleId(userId, roleId);
	}
}
