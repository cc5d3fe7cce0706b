/*
 * Repository contract for roles over PartyRolePo. Many of its method names are shared with
 * PartyRoleQueryDaoImpl, and it adds tenant, position and org queries plus a deletion check.
 */
package com.lc.ibps.org.party.repository;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.party.domain.PartyRole;
import com.lc.ibps.org.party.persistence.entity.PartyRolePo;
import com.lc.ibps.org.party.persistence.entity.PartyUserRolePo;

import java.util.List;

public interface PartyRoleRepository extends IRepository<String, PartyRolePo, PartyRole> {
	
	PartyRolePo getRoleByRoleAlias(String roleAlias);

	PartyRolePo getRoleById(String roleId);

	List<PartyRolePo> queryWithSysBySysId(QueryFilter queryFilter);
	
	List<PartyRolePo> findWithSysBySysIds(List<String> sysIds);

	List<PartyRolePo> query4Grade(QueryFilter queryFilter);

	/**
	 * These are the paged and unpaged forms of the id-list query; findWithSysByIds drops the Page.
	 */
	List<PartyRolePo> queryWithSysByIds(List<String> ids, Page page);
	
	List<PartyRolePo> findWithSysByIds(List<String> ids);

	List<PartyRolePo> queryWithSys();

	List<PartyRolePo> queryWithSysInTenant(String[] tenants);

	List<PartyRolePo> queryWithSysByUID(String userId, Page page);

	List<PartyRolePo> findRoleByUID(String userId);

	List<PartyRolePo> findUserRolesByUserId(String userId);

	List<PartyRolePo> findWoutURoleByUID(String userId);

    void canDelete(String[] ids);

	/**
	 * These two return role ids as Strings, while the queryPartyRoles forms below take a Page and
	 * return PartyRolePo.
	 */
	List<String> findRolesByPosId(String posId);

	List<String> findRolesByOrgId(String orgId);

	List<PartyRolePo> queryPartyRolesByPosId(String posId, Page page);

	List<PartyRolePo> queryPartyRolesByOrgId(String orgId, Page page);

	/**
	 * This returns a PartyUserRolePo, the only result here that is not PartyRolePo, String or
	 * void.
	 */
	PartyUserRolePo getByUserIdAndRoleId(String userId, String roleId);

}
