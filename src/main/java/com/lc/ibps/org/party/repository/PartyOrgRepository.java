package com.lc.ibps.org.party.repository;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.party.domain.PartyOrg;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;

import java.util.List;

public interface PartyOrgRepository extends IRepository<String, PartyOrgPo, PartyOrg> {

    List<PartyOrgPo> queryWithLevel(QueryFilter queryFilter);

    /**
     * This overload takes the alias plus an id. The single-argument overload below takes only an
     * id.
     */
    boolean isExistAlias(String orgAlias, String id) ;

	boolean isExistAlias(String id);

    PartyOrgPo getByAlias(String id);

    List<PartyOrgPo> queryByParentId(String id, Page page);

    List<PartyOrgPo> findByParentId(String id);

    List<PartyOrgPo> findByRoleId(String roleId);

    List<PartyOrgPo> findByUserId(String userId);

    /**
     * Both delete checks return void, so a blocked delete can only surface as an exception.
     */
    void canDelete(String[] ids);

    void canLogicDelete(String[] ids);

    List<PartyOrgPo> findByUserAccount(String userAccount);

	List<PartyOrgPo> findByLevelIds(List<String> levelIds);

	PartyOrgPo getByRoleIdAndOrgId(String roleId, String orgId);
	
	boolean isExistSort(String cls,String code,int sort);

	/**
	 * This returns a boxed Integer. If it is null, unboxing into an int throws
	 * NullPointerException.
	 */
	Integer getMaxSort(String id);

	boolean isExistCreditCode(String id,String creditCode);
	/**
	 * 判断父级下的组织别名是否存在
	 * @param orgAlias
	 * @param parentOrgId 父级组织id,如果为根别名验证，传0
	 * @param orgId
	 * @return
	 */
	boolean ifAliasExistInParentOrg(String orgAlias, String parentOrgId, String orgId);
	/**
	 * 判断父级下的组织名称是否存在
	 * @param orgName
	 * @param parentOrgId 父级组织id,如果为根名称验证，传0
	 * @param orgId
	 * @return
	 */
	boolean ifNameExistInParentOrg(String orgName, String parentOrgId, String orgId);

	List<PartyOrgPo> findByPositionId(String id);
}
