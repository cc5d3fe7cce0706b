/*
 * Spring repository that answers read queries about roles by passing a statement id and its
 * parameters to the inherited MyBatisQueryDaoImpl helpers, which return PartyRolePo objects.
 * getNamespace returns the fully qualified PartyRolePo class name as the namespace for those
 * statement ids. Single keys go in as bare arguments. Queries that need a list or several values
 * first pack them into a HashMap. No method keeps state between calls.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyRoleQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyRolePo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class PartyRoleQueryDaoImpl extends MyBatisQueryDaoImpl<String, PartyRolePo> implements PartyRoleQueryDao {

	private static final long serialVersionUID = 1767323361438386638L;

	@Override
	public String getNamespace() {
		return PartyRolePo.class.getName();
	}

	@Override
	public PartyRolePo getRoleByRoleAlias(String roleAlias) {
		return this.getByKey("getRoleByRoleAlias", roleAlias);
	}

	@Override
	public PartyRolePo getRoleById(String roleId) {
		return this.getByKey("getRoleById", roleId);
	}

	@Override
	public List<PartyRolePo> queryWithSysBySysId(QueryFilter queryFilter) {
		return queryByQueryFilter("queryWithSysBySysId", queryFilter);
	}
	
	@Override
	public List<PartyRolePo> queryWithSysByIds(List<String> ids,Page page) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The key "ids" is the name under which the list reaches the statement, so it must match
		// what queryWithSysByIds reads.
		params.put("ids", ids);
		// This shares the queryWithSysByIds statement with findWithSysByIds below; the only
		// difference is that this call passes a Page and that one does not.
		return query("queryWithSysByIds", params, page);
	}
	
	@Override
	public List<PartyRolePo> findWithSysByIds(List<String> ids) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ids", ids);
		return query("queryWithSysByIds", params);
	}

	@Override
	public List<PartyRolePo> queryWithSys() {
		return query("queryWithSys");
	}

	@Override
	public List<PartyRolePo> queryWithSysByUID(String userID, Page page) {
		return query("queryWithSysByUID", userID, page);
	}

	@Override
	public List<PartyRolePo> queryWithSysByUID(String userID) {
		return query("queryWithSysByUID", userID);
	}

	@Override
	public List<PartyRolePo> queryWithSysByUID(String userID, List<String> withoutRoleIds) {
		// This overload cannot reuse queryWithSysByUID, which gets the user id as a bare argument.
		// Both values go into a map under "userID" and "withoutRoleIds" for a separate statement.
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("userID", userID);
		params.put("withoutRoleIds", withoutRoleIds);
		return this.query("queryWithSysByUIDWoutRids",params);
	}
	
	@Override
	public List<PartyRolePo> query4Grade(QueryFilter queryFilter) {
		return queryByQueryFilter("query4Grade", queryFilter);
	}

	@Override
	public List<PartyRolePo> findUserRolesByUserId(String userID) {
		return this.query("findUserRolesByUserId", userID);
	}

	@Override
	public List<PartyRolePo> findUserRolesByRoleId(String roleId) {
		// Unlike findUserRolesByUserId above, which calls query, the role, project and application
		// lookups call findByKey.
		return this.findByKey("findUserRolesByRoleId", roleId);
	}

	@Override
	public List<PartyRolePo> findUserRolesByProjectId(String projectId) {
		return this.findByKey("findUserRolesByProjectId", projectId);
	}

	@Override
	public List<PartyRolePo> findUserRolesByApplicationId(String applicationId) {
		return this.findByKey("findUserRolesByApplicationId", applicationId);
	}


}
