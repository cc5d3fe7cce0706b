package com.lc.ibps.org.party.persistence.dao;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;

import java.util.List;

public interface PartyOrgQueryDao extends IQueryDao<String, PartyOrgPo> {
	/**
	 * 根据条件查询
	 * 
	 * @param queryFilter
	 *            检索条件
	 * @return list
	 */
	List<PartyOrgPo> queryWithLevel(QueryFilter queryFilter);

	/**
	 * 判断别名是否存在
	 * 
	 * @param orgId
	 * @param alias
	 *            别名
	 * @return true or false
	 */
	boolean isExistAlias(String orgId,String alias);

	/**
	 * 根据别名查询机构
	 * 
	 * @param alias
	 *            别名
	 * @return PartyOrgPo
	 */
	PartyOrgPo getByAlias(String alias);

	/**
	 * <pre>
	 * 查询所有机构，以分部门下的子门
	 * 所有真实的分支机构
	 * </pre>
	 *
	 * @return
	 */
	@Override
	List<PartyOrgPo> findAll();

	/**
	 * 根据父id做查询
	 * 
	 * @param parentId
	 *            父Id
	 * @param pager
	 *            分页信息
	 * @return List<PartyOrgPo> 子机构
	 */
	List<PartyOrgPo> queryByParentId(String parentId, Page pager);

	/**
	 * 查询子孙机构
	 * 
	 * @param parentId
	 * @return
	 */
	List<PartyOrgPo> findByParentId(String parentId);

	/**
	 * 根据角色id查询org
	 * 
	 * @param roleId
	 * @return List<PartyOrgPo>
	 */
	List<PartyOrgPo> findByRoleId(String roleId);

	/**
	 * 拿到用户所在部分org带层级
	 * 
	 * @param userId
	 * @return
	 */
	List<PartyOrgPo> findByUserId(String userId);

	/**
	 * 根据机构层级id查询数据
	 * 
	 * @param levelId
	 * @return
	 */
	List<PartyOrgPo> findByLevelId(String levelId);

	/**
	 * <pre>
	 * 作用:
	 * 根据user账号查询用户管理的部分机构集
	 * </pre>
	 *
	 * @param account
	 * @return
	 */
	List<PartyOrgPo> findByUserAccount(String account);

	/**
	 * 根据机构层级id获取机构集
	 * 
	 * @param levelIds
	 * @return
	 */
	List<PartyOrgPo> findByLevelIds(List<String> levelIds);

	/**
	 * <pre>
	 * 作用:
	 * 	 根据roleId 、orgId 获取数据
	 * </pre>
	 *
	 * @param roleId
	 * @param orgId
	 * @return
	 */
	public PartyOrgPo getByRoleIdAndOrgId(String roleId, String orgId);

	/**
	 * <pre>
	 * 在同一父机构下，判断排序号是否存在，排除当前id的数据
	 * </pre>
	 *
	 * @param id
	 * @param parentId
	 * @param sort
	 * @return
	 */
	boolean isExistSort(String id, String parentId, int sort);

	/**
	 * <pre>
	 * 获取同一父机构下的最大排序号
	 * </pre>
	 *
	 * @param parentId
	 * @return
	 */
	Integer getMaxSort(String parentId);

	/**
	 * <pre>
 	 * 根据creditCode，查看是否存在该机构
 	 * </pre>
	 * 
	 * @param creditCode
	 * @param id
	 * @return
	 */
	public boolean isExistCreditCode(String creditCode, String id);

	/**
	 * <pre>
 	 * 同级结构别名不能重复
 	 * </pre>
	 * 
	 * @param alias
	 * @param id
	 * @param parentOrgId
	 * @return
	 */
	public boolean ifAliasExistInParentOrg(String alias, String id, String parentOrgId);

	/**
	 * <pre>
 	 * 同级结构名称不能重复
 	 * </pre>
	 * 
	 * @param name
	 * @param id
	 * @param parentOrgId
	 * @return
	 */
	public boolean ifNameExistInParentOrg(String name, String id, String parentOrgId);

}
