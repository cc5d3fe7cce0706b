/*
 * Read-side DAO for party entities (orgs, positions and related parties) under the entity's
 * class-name namespace. Nearly every method packs its arguments under fixed keys and calls one
 * named statement through findByKey, getByKey, findList or the SQL session template. Path-based
 * lookups send both the exact path and a prefix pattern, so one statement can match a node and its
 * descendants. getMaxSNByPartyTypeAndDepth instead builds a DefaultQueryFilter with a one-row
 * page. Some statements are shared by several methods that differ only in which keys they fill.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.api.org.constant.PartyRelType;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.org.party.persistence.dao.PartyEntityQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class PartyEntityQueryDaoImpl extends MyBatisQueryDaoImpl<String, PartyEntityPo> implements PartyEntityQueryDao {
	private static final long serialVersionUID = 3429947840472443767L;

	public String getNamespace() {
		return PartyEntityPo.class.getName();
	}

	@Override
	public List<PartyEntityPo> findRootOrgByType(String type) {
		return findByKey("findRootOrgByType", b().a("partyType", type).p());
	}

	@Override
	public List<PartyEntityPo> findRootPositionByType(String type) {
		return findByKey("findRootPositionByType",b().a("partyType", type).p());
	}

	@Override
	public List<PartyEntityPo> findRootOrgByTypeAndPid(String type, String pid) {
		return findByKey("findRootOrgByTypeAndPID",b().a("partyType", type).a("pid", pid).p());
	}

	@Override
	public List<PartyEntityPo> findRootPosByTypeAndPid(String type, String pid) {
		return findByKey("findRootPosByTypeAndPid",
				b().a("partyType", type).a("pid", pid).p());
	}

	@Override
	public List<PartyEntityPo> findRootPosByTypeAndOid(String type, String oid) {
		return findByKey("findRootPosByTypeAndOid", b().a("partyType", type).a("oid", oid).p());
	}
		
	@Override
	public PartyEntityPo getByAliasPartyType(String alias, String partyType) {
		Map<String, Object> params=b().a("alias", alias).a("partyType", partyType).p();
		return getByKey("getByAliasPartyType",params);
	}

	@Override
	public PartyEntityPo getByAlias(String alias) {
		Map<String, Object> params=b().a("alias", alias).p();
		return getByKey("getByAlias",params);
	}

	@Override
	public PartyEntityPo getByIdPartyType(String entityId, String partyType) {
		Map<String, Object> params=b().a("entityId", entityId).a("partyType", partyType).p();
		return getByKey("getByIdPartyType",params);
	}

	@Override
	public List<PartyEntityPo> findByPathPartyType(String path, String partyType) {
		// For path "1.2" the keys are path "1.2" and pathlike "1.2%", letting the statement match
		// the node itself and every entry whose path starts with that prefix.
		Map<String, Object> params=b().a("path", path).a("pathlike",StringUtil.build(path,"%")).a("partyType", partyType).p();
		return findByKey("findByPathPartyType",params);
	}

	@Override
	public List<PartyEntityPo> findByPathDepthPartyType(String path, int depth, String partyType) {
		// Reuses the findByPathPartyType statement and adds only a depth key, so the statement is
		// where depth narrows the prefix match.
		Map<String, Object> params=b().a("path", path).a("pathlike",StringUtil.build(path,"%")).a("partyType", partyType).a("depth", depth).p();
		return findByKey("findByPathPartyType",params);
	}

	@Override
	public List<PartyEntityPo> findByParentIdPartyType(String parentId,
			String partyType) {
		Map<String, Object> params=b().a("parentId", parentId).a("partyType", partyType).p();
		return findByKey("findByParentIdPartyType",params);
	}

	@Override
	public List<String> findIdsByParentIdPartyType(String parentId,String partyType) {
		// Returns only ids, straight from the session template, for callers that need no full
		// entity objects.
		return sqlSessionTemplate().selectList("queryIdsByParentIdPartyType",
				b().a("parentId", parentId).a("partyType", partyType).p());
	}

	@Override
	public List<PartyEntityPo> findByCurrEntityIdRelType(String entityId,
			String partyType, String partyRelType) {
		Map<String, Object> params=b().a("entityId", entityId).a("partyType", partyType).a("partyRelType", partyRelType).p();
		return findByKey("findByCurrEntityIdRelType",params);
	}

	@Override
	public List<PartyEntityPo> findByRelEntityIdRelType(String entityId,String partyType, String partyRelType) {
		Map<String, Object> params=b().a("entityId", entityId).a("partyType", partyType).a("partyRelType", partyRelType).p();
		return findByKey("findByRelEntityIdRelType",params);
	}
	

	@Override
	public List<PartyEntityPo> findByRelEntityIdRelType(String entityId,List<String> exceptPartyRelType) {
		// Fills no partyType or partyRelType. Instead it passes a list of relation types to
		// exclude, so the shared statement must treat all three keys as optional.
		Map<String, Object> params=b().a("entityId", entityId).a("exceptPartyRelType", exceptPartyRelType).p();
		return findByKey("findByRelEntityIdRelType",params);
	}

	@Override
	public PartyEntityPo getMainPost(String entityId) {
		// The relation type is fixed to MAIN_POST, so callers need only the entity id.
		Map<String, Object> params=b().a("entityId", entityId).a("partyRelType", PartyRelType.MAIN_POST.key()).p();
		return getByKey("getMainPost", params);
	}

	@Override
	public List<PartyEntityPo> findByCurrEntityAliasRelType(String alias,String partyType, String partyRelType) {
		Map<String, Object> params=b().a("alias", alias).a("partyType", partyType).a("partyRelType", partyRelType).p();
		return  findByKey("findByCurrEntityAliasRelType",params);
	}

	@Override
	public List<PartyEntityPo> findByRelEntityAliasRelType(String alias,String partyType, String partyRelType) {
		Map<String, Object> params=b().a("alias", alias).a("partyType", partyType).a("partyRelType", partyRelType).p();
		return  findByKey("findByRelEntityAliasRelType",params);
	}

	@Override
	public List<PartyEntityPo> findByPartyType(String partyType) {
		return findByKey("findByPartyType",b().a("partyType", partyType).p());
	}

	@Override
	public List<PartyEntityPo> findByPath(List<String> ids, String partyType) {
		Map<String, Object> params=b().a("ids", ids).a("partyType", partyType).p();
		return findByKey("findByPath",params);
	}

	@Override
	public List<PartyEntityPo> findRootPositionByTypeAndFilterOrg(String type) {
		return findByKey("findRootPositionByTypeAndFilterOrg", b().a("partyType", type).p());
	}
	
	@Override
	public long getMaxSNByPartyTypeAndDepth(String partyType, int depth, String parentId) {
		// The filter uses equality on PARTY_TYPE_, DEPTH_ and PARENT_ID_, so only siblings at one
		// depth under one parent are compared.
		QueryFilter queryFilter = new DefaultQueryFilter();
		queryFilter.addFilterWithRealValue("PARTY_TYPE_", partyType, partyType, QueryOP.EQUAL);
		queryFilter.addFilterWithRealValue("DEPTH_", depth, depth, QueryOP.EQUAL);
		queryFilter.addFilterWithRealValue("PARENT_ID_", parentId, parentId, QueryOP.EQUAL);
		queryFilter.addParamsFilter("pageNoCountKey", "0");
		// The page limit keeps just the first row, so the statement must return the largest SN
		// first for the result to be the maximum.
		queryFilter.setPageLimitOne(); // 运用分页只查询一条数据
		
		List<PartyEntityPo> entities = queryByQueryFilter("getMaxSNByPartyTypeAndDepth", queryFilter);
		
		// With no sibling rows the result is 0, so a first child's next number starts from 0 plus
		// whatever step the caller adds.
		return BeanUtils.isEmpty(entities) ? 0L : entities.get(0).getSn();
	}

	@Override
	public List<PartyEntityPo> findByIdsNoStatus(List<String> ids) {
		return findByKey("findByIdsNoStatus",b().a("ids", ids).p());
	}

	@Override
	public List<String> findIdsOfChildrenByPath(String id) {
		// findList returns child ids as strings, selected by the statement from the given id.
		return findList("findIdsOfChildrenByPath",b().a("id", id).p());
	}
}
