/*
 * Repository contract for positions over PartyPositionPo, with QueryFilter queries, lookups by
 * parent, org and id list, alias checks and a deletion check. Paging is chosen by overload: a
 * trailing Page argument marks the paged form.
 */
package com.lc.ibps.org.party.repository;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.org.constant.PartyRelType;
import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.party.domain.PartyPosition;
import com.lc.ibps.org.party.persistence.entity.PartyPositionPo;

import java.util.List;

public interface PartyPositionRepository extends IRepository<String, PartyPositionPo, PartyPosition> {


	List<PartyPositionPo> queryWithLevelByOrgId(QueryFilter queryFilter);

	List<PartyPositionPo> queryWithOrgByIds(List<String> excludes, Page page);

	/**
	 * The two PartyRelType arguments sit after orgId; this overload and the next differ only by
	 * the trailing Page.
	 */
	List<PartyPositionPo> queryWithOrgByIds(List<String> excludes, String orgId, PartyRelType suborg, PartyRelType bl, Page page);
	
	List<PartyPositionPo> queryWithOrgByIds(List<String> excludes, String orgId, PartyRelType suborg, PartyRelType bl);

	List<PartyPositionPo> queryWithOrg(QueryFilter queryFilter);

	List<PartyPositionPo> queryOrgIsNull(QueryFilter queryFilter);

    boolean isExistAlias(String posAlias, String id);

	/**
	 * One form checks an alias together with an id, the other the alias alone.
	 */
	boolean isExistAlias(String posAlias);

    /**
     * This is varargs here, unlike the String[] canDelete in the other repositories. It returns
     * nothing, so a refusal can only arrive as an exception.
     */
    void canDelete(String... ids);

	PartyPositionPo getByAlias(String posAlias);

	List<PartyPositionPo> queryByParentId(String parentId, Page page);

	List<PartyPositionPo> findByParentId(String parentId);

	List<PartyPositionPo> findByRoleId(String roleAlias);

    List<PartyPositionPo> findByUserId(String userId);

	PartyPositionPo findMainPostByUserId(String userId);

	List<PartyPositionPo> findByOrgId(String orgId);

	List<PartyPositionPo> findByOrgIds(List<String> orgIds);

    List<PartyPositionPo> findByLevelIds(List<String> levelIds);

	PartyPositionPo getByRoleIdAndPositionId(String roleId, String posId);

	List<PartyPositionPo> findRelByOrgId(List<String> orgIds);
}
