/*
 * Loads employees, which mostly delegate to the employee query DAO. Results of some finders pass
 * through internal(...), while others return DAO rows directly. A per-thread flag, set by
 * setQueryOrgPath and cleared by removeQueryOrgPath, makes getInternal fill in each employee's org
 * path from the party-entity repository. loadEmployees builds full employee views from the user,
 * relation and role data. Mobiles stay as stored until decryptMobile or decryptMobiles is called.
 */
package com.lc.ibps.org.party.repository.impl;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.org.constant.PartyRelType;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.party.domain.PartyEmployee;
import com.lc.ibps.org.party.persistence.dao.PartyEmployeeQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.vo.PartyAttrValueVo;
import com.lc.ibps.org.party.persistence.vo.PartyEmployeeVo;
import com.lc.ibps.org.party.persistence.vo.PartyPositionVo;
import com.lc.ibps.org.party.persistence.vo.PartyRoleVo;
import com.lc.ibps.org.party.repository.PartyEmployeeRepository;
import com.lc.ibps.org.party.repository.PartyEntityRepository;
import com.lc.ibps.org.party.repository.PartyRelRepository;
import com.lc.ibps.org.party.repository.PartyUserRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

/**
 * 员工 repository：手机号按库中存放的样子返回，需要明文时调用 decryptMobile(s)。
 */
@Repository
public class PartyEmployeeRepositoryImpl extends AbstractRepository<String, PartyEmployeePo, PartyEmployee> implements PartyEmployeeRepository {
	/**
	 * A per-thread flag, so enabling org paths in one request does not affect others. It stays set
	 * on the thread until removeQueryOrgPath is called.
	 */
	private static final ThreadLocal<Boolean> QUERY_ORG_PATH = new ThreadLocal<Boolean>();
	/**
	 * Compared against the lowercased account, so "Admin" or "SYSTEM" is also protected.
	 */
	private static final List<String> RESERVED_ACCOUNTS = Arrays.asList("sys", "admin", "system");

	@Resource
	@Lazy
	private PartyEmployeeQueryDao partyEmployeeQueryDao;
	@Resource
	@Lazy
	private PartyEntityRepository partyEntityRepository;
	@Resource
	@Lazy
	private PartyUserRepository partyUserRepository;
	@Resource
	@Lazy
	private PartyRelRepository partyRelRepository;

	@Override
	public Class<PartyEmployeePo> getPoClass() {
		return PartyEmployeePo.class;
	}

	@Override
	protected IQueryDao<String, PartyEmployeePo> getQueryDao() {
		return partyEmployeeQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	/** Between setQueryOrgPath and removeQueryOrgPath every loaded employee also carries its org's path. */
	@Override
	public void getInternal(PartyEmployeePo po) {
		// Fills the path only when the flag is set, the employee has a group id and no path yet.
		// An already-set path is not loaded again.
		if (Boolean.TRUE.equals(QUERY_ORG_PATH.get()) && StringUtil.isNotBlank(po.getGroupID()) && po.getOrgPath() == null) {
			PartyEntityPo org = partyEntityRepository.get(po.getGroupID());
			// A group id that matches no entity leaves the path null.
			po.setOrgPath(org == null ? null : org.getPath());
		}
	}

	@Override
	public void setQueryOrgPath() {
		QUERY_ORG_PATH.set(Boolean.TRUE);
	}

	@Override
	public void removeQueryOrgPath() {
		QUERY_ORG_PATH.remove();
	}

	@Override
	public PartyEmployeePo getWithOrg(String id) {
		return partyEmployeeQueryDao.getWithOrg(id);
	}

	@Override
	public List<PartyEmployeePo> queryWithOrg(QueryFilter queryFilter) {
		return partyEmployeeQueryDao.queryWithOrg(queryFilter);
	}

	@Override
	public List<PartyEmployeePo> queryWoutOrg(QueryFilter queryFilter) {
		// Unlike queryWithOrg above, these results pass through internal(...).
		return internal(partyEmployeeQueryDao.queryWoutOrg(queryFilter));
	}

	@Override
	public List<PartyEmployeePo> queryOrgManager(QueryFilter queryFilter) {
		return partyEmployeeQueryDao.queryOrgManager(queryFilter);
	}

	@Override
	public List<PartyEmployeePo> querySuperior(QueryFilter queryFilter) {
		return partyEmployeeQueryDao.querySuperior(queryFilter);
	}

	@Override
	public List<PartyEmployeePo> queryUnder(QueryFilter queryFilter) {
		return partyEmployeeQueryDao.queryUnder(queryFilter);
	}

	@Override
	public List<PartyEmployeePo> queryWithOrgForPos(QueryFilter queryFilter) {
		return partyEmployeeQueryDao.queryWithOrgForPos(queryFilter);
	}

	/** Built-in accounts (sys, admin, system) cannot be deleted; unknown ids are skipped. */
	@Override
	public void canDelete(String[] ids) {
		for (String id : ids) {
			PartyEmployeePo po = get(id);
			// Unknown ids and employees without an account are skipped. The first reserved account
			// found throws, so no later id is checked.
			if (po != null && po.getAccount() != null && RESERVED_ACCOUNTS.contains(po.getAccount().toLowerCase())) {
				throw new OrgException(StringUtil.build("内置用户【", po.getAccount(), "】不允许删除"));
			}
		}
	}

	@Override
	public List<PartyEmployeePo> findByOrgId(String id) {
		return internal(partyEmployeeQueryDao.findByOrgId(id));
	}

	@Override
	public List<PartyEmployeePo> findByOrgIds(List<String> orgIds) {
		// An empty or null list returns a fresh empty list without querying. The same guard is
		// used in findByPosIds and queryIdsByGroupIds.
		if (BeanUtils.isEmpty(orgIds)) {
			return new ArrayList<PartyEmployeePo>();
		}
		return findByKey("findByOrgIds", null, b().a("orgIds", orgIds).p());
	}

	@Override
	public List<PartyEmployeePo> findWoutOrg() {
		return partyEmployeeQueryDao.findWoutOrg();
	}

	@Override
	public List<PartyEmployeePo> findUserByAccs(String account, String status) {
		return internal(partyEmployeeQueryDao.findUserByAccs(account, status));
	}

	@Override
	public List<PartyEmployeePo> findUnders(String employeeId) {
		return internal(partyEmployeeQueryDao.findUnders(employeeId));
	}

	@Override
	public List<PartyEmployeePo> findSuperiors(String employeeId) {
		return internal(partyEmployeeQueryDao.findSuperiors(employeeId));
	}

	@Override
	public List<PartyEmployeePo> findByPosId(String posId) {
		return internal(partyEmployeeQueryDao.findByPosId(posId));
	}

	@Override
	public List<PartyEmployeePo> findByPosIds(List<String> posIds) {
		if (BeanUtils.isEmpty(posIds)) {
			return new ArrayList<PartyEmployeePo>();
		}
		List<String> likes = new ArrayList<String>();
		for (String posId : posIds) {
			// Each id is wrapped in % signs, so "p1" is sent to the findByPosIds query as "%p1%".
			likes.add(StringUtil.build("%", posId, "%"));
		}
		return findByKey("findByPosIds", null, b().a("posIds", likes).p());
	}

	/**
	 * Employees of the org and of the positions, each once, with the user row, the positions
	 * (main post and principal flags from the relations) and the directly assigned roles.
	 */
	@Override
	public List<PartyEmployeeVo> loadEmployees(String orgId, List<String> posIds) {
		// Ordered by insertion. Org employees are put first, and position employees are added with
		// putIfAbsent, so an employee found both ways appears once at its org place.
		Map<String, PartyEmployeePo> employees = new LinkedHashMap<String, PartyEmployeePo>();
		if (StringUtil.isNotBlank(orgId)) {
			findByOrgId(orgId).forEach(e -> employees.put(e.getId(), e));
		}
		// Runs even when orgId is blank; with empty posIds it adds nothing.
		findByPosIds(posIds).forEach(e -> employees.putIfAbsent(e.getId(), e));
		List<PartyEmployeeVo> vos = new ArrayList<PartyEmployeeVo>();
		for (PartyEmployeePo po : employees.values()) {
			PartyEmployeeVo vo = new PartyEmployeeVo();
			vo.setPartyEmployeePo(po);
			// The user row is read with the employee id, so the two share ids.
			vo.setUser(partyUserRepository.get(po.getId()));
			List<PartyPositionVo> positions = new ArrayList<PartyPositionVo>();
			if (StringUtil.isNotBlank(po.getPositions())) {
				// Each position in the comma list costs two relation lookups, with the position as
				// main side and the employee as sub side. For example, "p1,p2" makes four lookups.
				for (String posId : po.getPositions().split(",")) {
					PartyPositionVo pos = new PartyPositionVo();
					pos.setId(posId);
					pos.setIsMainPost(partyRelRepository.getByMainIdSubIdBiz(posId, po.getId(), PartyRelType.MAIN_POST) != null);
					pos.setIsPrincipal(partyRelRepository.getByMainIdSubIdBiz(posId, po.getId(), PartyRelType.PRINCIPAL) != null);
					positions.add(pos);
				}
			}
			vo.setPositionVoList(positions);
			// Roles come from the findRolesByUserId query, and attribute values from attrValues,
			// each as one more query per employee.
			vo.setRoleVoList(partyEmployeeQueryDao.<PartyRoleVo>findList("findRolesByUserId", b().a("userId", po.getId()).p()));
			vo.setAttrValueVoList(attrValues(po.getId()));
			vos.add(vo);
		}
		return vos;
	}

	private List<PartyAttrValueVo> attrValues(String employeeId) {
		return partyEmployeeQueryDao.findList("findAttrValuesByPartyId", b().a("partyId", employeeId).p());
	}

	@Override
	public PartyEmployeePo findEmployeesWithAttrById(String employeeId) {
		// Returns null for an unknown id, and then loads no attributes.
		PartyEmployeePo po = get(employeeId);
		if (po != null) {
			po.setAttrValueVoList(attrValues(employeeId));
		}
		return po;
	}

	@Override
	public List<PartyEmployeePo> findEmployeesWithAttrByIds(List<String> employeeIds) {
		// Runs one attribute query per loaded employee.
		List<PartyEmployeePo> list = findByIds(employeeIds);
		for (PartyEmployeePo po : list) {
			po.setAttrValueVoList(attrValues(po.getId()));
		}
		return list;
	}

	/** Employees of the given orgs, keyed by employee id. */
	@Override
	public Map<String, PartyEmployeePo> findEmployeesAsMap(List<String> groupIds) {
		Map<String, PartyEmployeePo> map = new LinkedHashMap<String, PartyEmployeePo>();
		// Later rows with the same employee id replace earlier ones, keeping the first insertion
		// position.
		for (PartyEmployeePo po : findByOrgIds(groupIds)) {
			map.put(po.getId(), po);
		}
		return map;
	}

	@Override
	public List<String> queryIdsByGroupIds(List<String> groupIds) {
		if (BeanUtils.isEmpty(groupIds)) {
			return new ArrayList<String>();
		}
		return partyEmployeeQueryDao.queryIdsByGroupIds(groupIds);
	}

	@Override
	public void decryptMobiles(List<PartyEmployeePo> employees) {
		if (employees != null) {
			// A null list is ignored. Each employee is decrypted in place.
			employees.forEach(this::decryptMobile);
		}
	}

	@Override
	public void decryptMobile(PartyEmployeePo employee) {
		if (employee != null) {
			employee.decryptMobile();
		}
	}

	/** Employees with a mobile, the value as stored (plain or encrypted). */
	@Override
	public List<PartyEmployeePo> findByMobile() {
		return partyEmployeeQueryDao.findByKey("findByMobile");
	}
}
