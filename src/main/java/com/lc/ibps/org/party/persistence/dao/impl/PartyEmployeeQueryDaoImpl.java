/*
 * Read-side employee DAO that maps each lookup to a named MyBatis statement under the employee
 * entity's class-name namespace. Filter-driven queries pass a QueryFilter unchanged to
 * queryByQueryFilter. Key-based finders hand a parameter set to findByKey, findList or the SQL
 * session template. A few methods reshape their input first: a position id is wrapped in
 * wildcards, and a comma-separated account string is split into a list. Superior and subordinate
 * lookups share one statement and differ only in which side of the relation the user id fills.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.org.constant.PartyRelType;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyEmployeeQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * DAO实现类：员工对象
 */
@Repository
public class PartyEmployeeQueryDaoImpl extends MyBatisQueryDaoImpl<String, PartyEmployeePo> implements PartyEmployeeQueryDao {
	private static final long serialVersionUID = 7186572263371299761L;

	public String getNamespace() {
		return PartyEmployeePo.class.getName();
	}

	@Override
	public PartyEmployeePo getWithOrg(String userId) {
		return getByKey("getWithOrg", userId);
	}

	@Override
	public List<PartyEmployeePo> queryWithOrg(QueryFilter queryFilter) {
		return queryByQueryFilter("queryWithOrg", queryFilter);
	}

	@Override
	public List<PartyEmployeePo> queryWithOrgForPos(QueryFilter queryFilter) {
		return queryByQueryFilter("queryWithOrgForPos", queryFilter);
	}

	@Override
	public List<PartyEmployeePo> queryWoutOrg(QueryFilter queryFilter) {
		return queryByQueryFilter("queryWoutOrg", queryFilter);
	}

	@Override
	public List<PartyEmployeePo> queryOrgManager(QueryFilter queryFilter) {
		return queryByQueryFilter("queryOrgManager", queryFilter);
	}

	@Override
	public List<PartyEmployeePo> querySuperior(QueryFilter queryFilter) {
		return queryByQueryFilter("querySuperior", queryFilter);
	}

	@Override
	public List<PartyEmployeePo> queryUnder(QueryFilter queryFilter) {
		return queryByQueryFilter("queryUnder", queryFilter);
	}

	@Override
	public List<PartyEmployeePo> findByPosId(String posId) {
		// The id is wrapped as "%" + posId + "%", so "P1" becomes "%P1%", the pattern form a LIKE
		// comparison needs to match any stored value containing the id.
		return findByKey("findByPosId", b().a("posId", StringUtil.build("%", posId, "%")).p());
	}

	@Override
	public List<PartyEmployeePo> findByOrgId(String orgId) {
		return findByKey("findByOrgId", b().a("orgId", orgId).p());
	}

	@Override
	public List<PartyEmployeePo> findWoutOrg() {
		return findByKey("findWoutOrg");
	}

	@Override
	public List<PartyEmployeePo> findUserByAccs(String accounts, String status) {
		List<String> accountList=new ArrayList<String>();
		for (String account : accounts.split(",")) {
			accountList.add(account);
		}
		return findByKey("findUserByAccs", b().a("accounts", accountList).a("status",status).p());
	}

	@Override
	public List<PartyEmployeePo> findUnders(String userId) {
		// The user fills mainId with the UNDER relation key, so the statement reads the relation
		// from the superior's side and returns that user's subordinates.
		return findByKey("findSuperiorsOrUnders", b().a("mainId", userId).a("biz",PartyRelType.UNDER.key()).p());
	}

	@Override
	public List<PartyEmployeePo> findSuperiors(String userId) {
		// Same statement as findUnders, but the user fills subId instead of mainId, which reverses
		// the direction and returns the users above this one.
		return findByKey("findSuperiorsOrUnders", b().a("subId", userId).a("biz", PartyRelType.UNDER.key()).p());
	}

	@Override
	public List<String> findIdsByOrgPath(String orgId) {
		// findList returns the statement's id column as strings rather than mapped employee
		// objects.
		return findList("findIdsByOrgPath", b().a("orgId", orgId).p());
	}

	@Override
	public List<String> queryIdsByGroupIds(List<String> groupIds) {
		return sqlSessionTemplate().selectList("queryIdsByGroupIds", b().a("groupIds", groupIds).p());
	}
}
