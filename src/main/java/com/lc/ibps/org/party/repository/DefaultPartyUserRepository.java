/*
 * Repository contract for user accounts, typed by IRepository with String ids, DefaultPartyUserPo
 * persistence objects and the DefaultPartyUser domain type. It adds single-user lookups by
 * account, wcAccount, email, mobile and third-platform key. It also adds list queries by role,
 * party, relation, attribute and org. Several lookups come in pairs with identical parameters, one
 * plain and one whose name ends in 4Cache, or in 4Cahe as it is spelled here.
 */
package com.lc.ibps.org.party.repository;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.party.domain.DefaultPartyUser;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;

import java.util.List;
import java.util.Map;

public interface DefaultPartyUserRepository extends IRepository<String, DefaultPartyUserPo, DefaultPartyUser> {

	DefaultPartyUserPo getByAccount(String userAccount);

	DefaultPartyUserPo getByAccount4Cache(String userAccount);
	
	/**
	 * Both third-platform lookups take the platform key first and the account or user id second.
	 */
	public DefaultPartyUserPo getByHyThirdPlatformAccount(String platformKey, String hyThirdPlatformAccount);
	
	public DefaultPartyUserPo getByHyThirdPlatformUserId(String platformKey, String hyThirdPlatformUserId);

	DefaultPartyUserPo getByWcAccount(String wcAccount);
	
	DefaultPartyUserPo getByWcAccount4Cache(String wcAccount);

	DefaultPartyUserPo getByEmail(String email);
	
	DefaultPartyUserPo getByEmail4Cache(String email);

	DefaultPartyUserPo getByMobile(String mobile);
	
	DefaultPartyUserPo getByMobile4Cache(String mobile);

	/**
	 * These are two forms of the same dialog query: a parameter map with an explicit Page, or a
	 * single QueryFilter.
	 */
	List<DefaultPartyUserPo> findDialogUserByParam(Map<String, Object> params, Page page);

	List<DefaultPartyUserPo> findDialogUserByParam(QueryFilter queryFilter);

	List<DefaultPartyUserPo> findByParams(Map<String, Object> params);

	List<DefaultPartyUserPo> findByCurrUserIdRelType(String currUserId, String relType, String partyType);

	List<DefaultPartyUserPo> findByCurrUserIdRelType4Cahe(String currUserId, String relType,
			String partyType);

	List<DefaultPartyUserPo> findByRelUserIdRelType(String relUserId, String relType, String partyType);

	List<DefaultPartyUserPo> findByAttrKeyValue(String attrKey, Object attrValue);

	List<DefaultPartyUserPo> findByPartyAttrParam(String para);

	List<DefaultPartyUserPo> findByUserAttrParam(String para);

	List<DefaultPartyUserPo> findByRoleId(String roleId);

	List<DefaultPartyUserPo> queryByRoleIds(QueryFilter queryFilter);

	List<DefaultPartyUserPo> findByParty(String partyType, String partyId);
	
	List<DefaultPartyUserPo> findByParty4Cache(String partyType, String partyId);

	/**
	 * This returns one String, not a list, for a role id; its 4Cache twin has the same signature.
	 */
	String findUserByRoleId(String roleId);
	
	String findUserByRoleId4Cache(String roleId);

	/**
	 * isDownSearch is a boxed Boolean, so the parameter also admits null.
	 */
	List<String> findUserByOrg(String orgId, Boolean isDownSearch);

	/**
	 * This findByParty overload takes a parameter map instead of the partyType and partyId pair
	 * above.
	 */
	List<DefaultPartyUserPo> findByParty(Map<String, Object> params);

	List<DefaultPartyUserPo> query4RoleAll(QueryFilter queryFilter, String name);

	List<DefaultPartyUserPo> query4RoleCurrent(QueryFilter queryFilter, String id);

	List<DefaultPartyUserPo> query4RoleAssignation(QueryFilter queryFilter,String roleId, String excludes);

}
