/*
 * Read-side organisation DAO bound to the org entity's class-name namespace. List lookups go
 * through findByKey, and the paged variant also takes a Page. Existence checks fill a parameter
 * map, call countByKey and report whether the count is above zero. Role-id lookups wrap the role
 * id in "%" wildcards for a containment match. The max-sort lookup reuses countByKey and returns
 * the statement's single numeric result.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyOrgQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class PartyOrgQueryDaoImpl  extends MyBatisQueryDaoImpl<String, PartyOrgPo> implements PartyOrgQueryDao {
	private static final long serialVersionUID = -1793534443797777798L;

	public String getNamespace() {
		return PartyOrgPo.class.getName();
	}

	@Override
	public List<PartyOrgPo> queryWithLevel(QueryFilter queryFilter) {
		return queryByQueryFilter("queryWithLevel", queryFilter);
	}

	@Override
	public boolean isExistAlias(String orgId, String alias) {
		Map<String,Object> params=new HashMap<String,Object>();
		// The orgId key is added only for a non-empty id, so a null or empty id sends just the
		// alias and the statement sees no orgId at all.
		if(StringUtil.isNotEmpty(orgId)){
			params.put("orgId", orgId);
		}
		params.put("alias",alias);
		int count= countByKey("isExistAlias",params);
		// Any count above zero means the alias is taken. A count of 0 returns false.
		return count > 0;
	}

	@Override
	public PartyOrgPo getByAlias(String alias) {
		return getByKey("getByAlias", alias);
	}

	@Override
	public List<PartyOrgPo> findAll() {
		return findByKey("findAll");
	}

	@Override
	public List<PartyOrgPo> queryByParentId(String parentId, Page page) {
		Map<String,Object> params=new HashMap<String,Object>();
		params.put("parentId", parentId);
		// The Page is handed to findByKey along with the parameters, so paging is applied to the
		// queryByParentId statement.
		return findByKey("queryByParentId",params,page);
	}

	@Override
	public List<PartyOrgPo> findByParentId(String parentId) {
		Map<String,Object> params=new HashMap<String,Object>();
		params.put("parentId", parentId);
		return findByKey("findByParentId",params);
	}

	@Override
	public List<PartyOrgPo> findByRoleId(String roleId) {
		// "R1" becomes "%R1%", so any org whose stored role value contains the id matches.
		return findByKey("findByRoleId", b().a("roleId", StringUtil.build("%", roleId, "%")).p());
	}

	@Override
	public List<PartyOrgPo> findByUserId(String userId) {
		return findByKey("findByUserId", b().a("userId", userId).p());
	}

	@Override
	public List<PartyOrgPo> findByUserAccount(String account) {
		return findByKey("findByUserAccount", b().a("account", account).p());
	}

	@Override
	public List<PartyOrgPo> findByLevelId(String levelId) {
		return findByKey("findByLevelId", b().a("levelId", levelId).p());
	}

	@Override
	public List<PartyOrgPo> findByLevelIds(List<String> levelIds) {
		return findByKey("findByLevelIds", b().a("levelIds", levelIds).p());
	}

	@Override
	public PartyOrgPo getByRoleIdAndOrgId(String roleId, String orgId) {
		// Same wildcard wrapping as findByRoleId, now narrowed by an exact orgId.
		return getByKey("getByRoleIdAndOrgId", b().a("roleId", StringUtil.build("%",roleId,"%")).a("orgId", orgId).p());
	}

	@Override
	public boolean isExistSort(String id, String orgId, int sort) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The id is passed even when null, so the statement can leave out the record being edited
		// from the duplicate sort check.
		params.put("id", id);
		params.put("orgId", orgId);
		params.put("sort", sort);
		int count = countByKey("isExistSort", params);
		
		return count > 0;
	}

	@Override
	public Integer getMaxSort(String parentId) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The parent id is sent under the key orgId, which is the name the getMaxSort statement
		// reads.
		params.put("orgId", parentId);

		// countByKey returns an int, so the statement's single numeric value, here a maximum,
		// comes back boxed as an Integer.
		return countByKey("getMaxSort", params);
	}

	@Override
	public boolean isExistCreditCode(String creditCode, String id) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The id lets the statement skip the record itself, so re-saving an org with its own
		// credit code is not counted as a clash.
		params.put("id", id);
		params.put("creditCode", creditCode);
		int count = countByKey("isExistCreditCode", params);
		
		return count > 0;
	}

	@Override
	public boolean ifAliasExistInParentOrg(String alias, String id,String parentId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("alias", alias);
		params.put("id", id);
		params.put("parentId", parentId);
		// Counts matching aliases among the parent's children. The id is passed as well, so the
		// statement can leave out the org being checked.
		int count = countByKey("ifAliasExistInParentOrg", params);
		
		return count > 0;
	}

	@Override
	public boolean ifNameExistInParentOrg(String name, String id,String parentId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", name);
		params.put("id", id);
		params.put("parentId", parentId);
		// Same shape as the alias check, but compares names under the same parent.
		int count = countByKey("ifNameExistInParentOrg", params);
		
		return count > 0;
	}
}
