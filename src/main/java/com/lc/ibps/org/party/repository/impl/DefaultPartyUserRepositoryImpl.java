/*
 * Resolves users for login lookups and user pickers. Single-user finders (account, third-party
 * platform account or user id, wcAccount, email, mobile) share getBy. List finders run named
 * queries of the user query DAO, with parameter maps built by b().a(...).p(). The attribute
 * finders first get matching party ids from the attribute-value and party-entity repositories,
 * then load users by id or by party membership. Each method ending in 4Cache (or 4Cahe) carries
 * @Cachable and otherwise delegates unchanged to its plain counterpart. queryByRoleIds and the
 * query4Role methods add parameters to the caller's QueryFilter before running it, so the caller's
 * filter is changed.
 */
package com.lc.ibps.org.party.repository.impl;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.base.core.encrypt.EncryptUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.cache.Cachable;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.party.domain.DefaultPartyUser;
import com.lc.ibps.org.party.persistence.dao.DefaultPartyUserQueryDao;
import com.lc.ibps.org.party.persistence.dao.PartyEmployeeQueryDao;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;
import com.lc.ibps.org.party.persistence.entity.PartyAttrValuePo;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.repository.DefaultPartyUserRepository;
import com.lc.ibps.org.party.repository.PartyAttrValueRepository;
import com.lc.ibps.org.party.repository.PartyEntityRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

/**
 * 登录与选人用的用户查询：用户行连同员工的姓名、状态、联系方式和组织。
 */
@Repository
public class DefaultPartyUserRepositoryImpl extends AbstractRepository<String, DefaultPartyUserPo, DefaultPartyUser> implements DefaultPartyUserRepository {
	@Resource
	@Lazy
	private DefaultPartyUserQueryDao defaultPartyUserQueryDao;
	@Resource
	@Lazy
	private PartyEmployeeQueryDao partyEmployeeQueryDao;
	@Resource
	@Lazy
	private PartyAttrValueRepository partyAttrValueRepository;
	@Resource
	@Lazy
	private PartyEntityRepository partyEntityRepository;

	@Override
	public Class<DefaultPartyUserPo> getPoClass() {
		return DefaultPartyUserPo.class;
	}

	@Override
	protected IQueryDao<String, DefaultPartyUserPo> getQueryDao() {
		return defaultPartyUserQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		// The same cache name is used by the employee, group, level and position repositories in
		// this package.
		return "ibps.party";
	}

	/**
	 * Shared by every single-user lookup: it runs the named query with the given map and passes
	 * the row through transferPo.
	 */
	private DefaultPartyUserPo getBy(String key, Map<String, Object> params) {
		return transferPo(defaultPartyUserQueryDao.getByKey(key, params));
	}

	@Override
	public DefaultPartyUserPo getByAccount(String userAccount) {
		return getBy("getIdByAccount", b().a("account", userAccount).p());
	}

	@Override
	@Cachable
	public DefaultPartyUserPo getByAccount4Cache(String userAccount) {
		return getByAccount(userAccount);
	}

	@Override
	public DefaultPartyUserPo getByHyThirdPlatformAccount(String platformKey, String hyThirdPlatformAccount) {
		return getBy("getIdByHyThirdPlatformAccount", b().a("platformKey", platformKey).a("account", hyThirdPlatformAccount).p());
	}

	@Override
	public DefaultPartyUserPo getByHyThirdPlatformUserId(String platformKey, String hyThirdPlatformUserId) {
		return getBy("getIdByHyThirdPlatformUserId", b().a("platformKey", platformKey).a("userId", hyThirdPlatformUserId).p());
	}

	@Override
	public DefaultPartyUserPo getByWcAccount(String wcAccount) {
		return getBy("getIdByWcAccount", b().a("wcAccount", wcAccount).p());
	}

	@Override
	@Cachable
	public DefaultPartyUserPo getByWcAccount4Cache(String wcAccount) {
		return getByWcAccount(wcAccount);
	}

	@Override
	public DefaultPartyUserPo getByEmail(String email) {
		return getBy("getIdByEmail", b().a("email", email).p());
	}

	@Override
	@Cachable
	public DefaultPartyUserPo getByEmail4Cache(String email) {
		return getByEmail(email);
	}

	/** The mobile matches whether it is stored plain or encrypted. */
	@Override
	public DefaultPartyUserPo getByMobile(String mobile) {
		// Blank or null input is passed on unchanged and never encrypted. The query receives both
		// forms, so it can match a stored plain value or a stored encrypted one; for null, both
		// parameters are null.
		String encrypted = StringUtil.isBlank(mobile) ? mobile : EncryptUtil.encrypt(mobile);
		return getBy("getIdByMobile", b().a("mobile", mobile).a("encryptedMobile", encrypted).p());
	}

	@Override
	@Cachable
	public DefaultPartyUserPo getByMobile4Cache(String mobile) {
		return getByMobile(mobile);
	}

	@Override
	public List<DefaultPartyUserPo> findDialogUserByParam(Map<String, Object> params, Page page) {
		// Unlike the overload below, this calls the DAO directly with the page rather than going
		// through the base class's queryByKey.
		return defaultPartyUserQueryDao.findByKey("findByParams", params, page);
	}

	@Override
	public List<DefaultPartyUserPo> findDialogUserByParam(QueryFilter queryFilter) {
		return queryByKey("findByParams", null, queryFilter);
	}

	@Override
	public List<DefaultPartyUserPo> findByParams(Map<String, Object> params) {
		return findByKey("findByParams", null, params);
	}

	/** Users on the sub side of relations of relType whose main side is currUserId (sub type partyType). */
	@Override
	public List<DefaultPartyUserPo> findByCurrUserIdRelType(String currUserId, String relType, String partyType) {
		// The three arguments go into the query's parameter map as they are; a null one is passed
		// on as null.
		return findByKey("findByCurrUserIdRelType", null, b().a("currUserId", currUserId).a("relType", relType).a("partyType", partyType).p());
	}

	@Override
	@Cachable
	public List<DefaultPartyUserPo> findByCurrUserIdRelType4Cahe(String currUserId, String relType, String partyType) {
		return findByCurrUserIdRelType(currUserId, relType, partyType);
	}

	/** Users on the main side of relations of relType whose sub side is relUserId (main type partyType). */
	@Override
	public List<DefaultPartyUserPo> findByRelUserIdRelType(String relUserId, String relType, String partyType) {
		return findByKey("findByRelUserIdRelType", null, b().a("relUserId", relUserId).a("relType", relType).a("partyType", partyType).p());
	}

	@Override
	public List<DefaultPartyUserPo> findByAttrKeyValue(String attrKey, Object attrValue) {
		// Collects the party id of each matching attribute value, then loads those parties as
		// users; a party that has several matching values adds its id more than once.
		List<String> ids = new ArrayList<String>();
		for (PartyAttrValuePo value : partyAttrValueRepository.findByAttrKeyValue(attrKey, attrValue)) {
			ids.add(value.getPartyID());
		}
		return findByIds(ids);
	}

	/**
	 * para is a JSON object: "partyType" (org, position, role; default org) plus attribute key to
	 * value (a comma list means every value). Gives the members of the parties whose attributes all match.
	 */
	@Override
	public List<DefaultPartyUserPo> findByPartyAttrParam(String para) {
		// Each attribute value arrives here as a string, because attrParams converts every value
		// with toString.
		Map<String, Object> attrs = attrParams(para);
		// partyType is removed so that it is not treated as an attribute to match.
		Object type = attrs.remove("partyType");
		// A missing partyType, or one given as JSON null (which attrParams turns into ""), falls
		// back to the org type.
		String partyType = BeanUtils.isEmpty(type) ? PartyType.ORG.getValue() : type.toString();
		// Keyed by user id, so a user who belongs to several matching parties appears once, at the
		// place of the first party that holds them.
		Map<String, DefaultPartyUserPo> users = new LinkedHashMap<String, DefaultPartyUserPo>();
		for (String partyId : partyEntityRepository.findByAttrKeyValue(attrs, partyType)) {
			// For example, parties A (u1, u2) and B (u2, u3) give [u1, u2, u3].
			findByParty(partyType, partyId).forEach(u -> users.putIfAbsent(u.getId(), u));
		}
		return new ArrayList<DefaultPartyUserPo>(users.values());
	}

	/** para is a JSON object of attribute key to value; gives the users whose own attributes all match. */
	@Override
	public List<DefaultPartyUserPo> findByUserAttrParam(String para) {
		// The attribute match is done on employee entities, and the resulting ids are loaded as
		// users.
		return findByIds(partyEntityRepository.findByAttrKeyValue(attrParams(para), PartyType.EMPLOYEE.getValue()));
	}

	/**
	 * Turns a JSON object into an ordered map of string values; blank input gives an empty map.
	 * For example, {"a":1,"b":null} gives {a="1", b=""}.
	 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> attrParams(String para) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		if (StringUtil.isNotBlank(para)) {
			((Map<String, Object>) JacksonUtil.getDTO(para, Map.class)).forEach((k, v) -> map.put(k, v == null ? "" : v.toString()));
		}
		return map;
	}

	@Override
	public List<DefaultPartyUserPo> findByRoleId(String roleId) {
		return findByKey("findByParty", null, b().a("partyType", PartyType.ROLE.getValue()).a("partyId", roleId).p());
	}

	/** Users holding any of the roles in the filter's "roleIds" param (a list or a comma list). */
	@Override
	public List<DefaultPartyUserPo> queryByRoleIds(QueryFilter queryFilter) {
		Object roleIds = queryFilter.getParams().get("roleIds");
		// Only a String is split: "r1,r2" becomes ["r1","r2"]. A list that is already there is
		// left as it is.
		if (roleIds instanceof String) {
			queryFilter.addParamsFilter("roleIds", Arrays.asList(((String) roleIds).split(",")));
		}
		return queryByKey("queryByRoleIds", null, queryFilter);
	}

	/** Members of an org (its employees), a position, a role, a group, or the employee itself. */
	@Override
	public List<DefaultPartyUserPo> findByParty(String partyType, String partyId) {
		// Wraps the two arguments in the parameter map used by the map overload below.
		return findByParty(b().a("partyType", partyType).a("partyId", partyId).p());
	}

	@Override
	@Cachable
	public List<DefaultPartyUserPo> findByParty4Cache(String partyType, String partyId) {
		return findByParty(partyType, partyId);
	}

	@Override
	public List<DefaultPartyUserPo> findByParty(Map<String, Object> params) {
		return findByKey("findByParty", null, params);
	}

	/** The ids of the role's users, comma separated ("" when none). */
	@Override
	public String findUserByRoleId(String roleId) {
		return findByRoleId(roleId).stream().map(DefaultPartyUserPo::getId).collect(Collectors.joining(","));
	}

	@Override
	@Cachable
	public String findUserByRoleId4Cache(String roleId) {
		return findUserByRoleId(roleId);
	}

	@Override
	public List<String> findUserByOrg(String orgId, Boolean isDownSearch) {
		// A null isDownSearch counts as false. True runs the DAO's org-path id query; otherwise
		// the ids of the employees attached to the org itself are returned.
		if (Boolean.TRUE.equals(isDownSearch)) {
			return partyEmployeeQueryDao.findIdsByOrgPath(orgId);
		}
		return partyEmployeeQueryDao.findByOrgId(orgId).stream().map(PartyEmployeePo::getId).collect(Collectors.toList());
	}

	@Override
	public List<DefaultPartyUserPo> query4RoleAll(QueryFilter queryFilter, String name) {
		// A blank name adds no filter. All three query4Role methods run the same query and differ
		// only in the parameters they add.
		if (StringUtil.isNotBlank(name)) {
			queryFilter.addParamsFilter("name", name);
		}
		return queryByKey("query4Role", null, queryFilter);
	}

	@Override
	public List<DefaultPartyUserPo> query4RoleCurrent(QueryFilter queryFilter, String id) {
		// The roleId parameter is added even when id is null.
		queryFilter.addParamsFilter("roleId", id);
		return queryByKey("query4Role", null, queryFilter);
	}

	/** The users not yet holding roleId, less the comma-separated ids in excludes. */
	@Override
	public List<DefaultPartyUserPo> query4RoleAssignation(QueryFilter queryFilter, String roleId, String excludes) {
		queryFilter.addParamsFilter("notRoleId", roleId);
		if (StringUtil.isNotBlank(excludes)) {
			// For example, "u1,u2" becomes ["u1","u2"]. Blank excludes adds no parameter.
			queryFilter.addParamsFilter("excludes", Arrays.asList(excludes.split(",")));
		}
		return queryByKey("query4Role", null, queryFilter);
	}
}
