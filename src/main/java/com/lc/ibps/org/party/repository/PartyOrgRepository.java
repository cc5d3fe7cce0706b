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
     * This overload takes an org id plus the alias. The single-argument overload below takes only
     * an alias.
     */
    boolean isExistAlias(String orgId, String alias) ;

	boolean isExistAlias(String alias);

    PartyOrgPo getByAlias(String alias);

    List<PartyOrgPo> queryByParentId(String parentId, Page page);

    List<PartyOrgPo> findByParentId(String parentId);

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
	
	boolean isExistSort(String id,String orgId,int sort);

	/**
	 * This returns a boxed Integer. If it is null, unboxing into an int throws
	 * NullPointerException.
	 */
	Integer getMaxSort(String parentId);

	boolean isExistCreditCode(String creditCode,String id);
	/**
	 * 判断父级下的组织别名是否存在
	 * @param alias
	 * @param id
	 * @param parentId 父级组织id,如果为根别名验证，传0
	 * @return
	 */
	boolean ifAliasExistInParentOrg(String alias, String id, String parentId);
	/**
	 * 判断父级下的组织名称是否存在
	 * @param name
	 * @param id
	 * @param parentId 父级组织id,如果为根名称验证，传0
	 * @return
	 */
	boolean ifNameExistInParentOrg(String name, String id, String parentId);

	List<PartyOrgPo> findByPositionId(String positionId);
}
