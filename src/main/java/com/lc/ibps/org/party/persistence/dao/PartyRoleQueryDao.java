package com.lc.ibps.org.party.persistence.dao;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyRolePo;

import java.util.List;

public interface PartyRoleQueryDao extends IQueryDao<String, PartyRolePo> {
	/**
	 * 根据角色别名查询角色
	 * 
	 * @param roleAlias
	 *            角色别名
	 * @return PartyRolePo
	 */
	PartyRolePo getRoleByRoleAlias(String roleAlias);

	/**
	 * 根据角色id查询角色,同时包含查询所属系统
	 * 
	 * @param roleId
	 *            角色id
	 * @return PartyRolePo
	 */
	PartyRolePo getRoleById(String roleId);

	/**
	 * 根据查询条件筛选所有角色信息列表
	 * 
	 * @param queryFilter
	 *            查询条件
	 * @return List<PartyRolePo>
	 */
	List<PartyRolePo> queryWithSysBySysId(QueryFilter queryFilter);

	/**
	 * 根据级别查询相应的角色
	 * 
	 * @param queryFilter
	 *            查询条件
	 * @return List<PartyRolePo>
	 */
	List<PartyRolePo> query4Grade(QueryFilter queryFilter);

	/**
	 * 根据id列表查询
	 * 
	 * @param idList
	 *            id列表
	 * @param pager
	 *            分页信息
	 * @return List<PartyRolePo>
	 */
	List<PartyRolePo> queryWithSysByIds(List<String> idList, Page pager);

	/**
	 * 根据id列表查询
	 * 
	 * @param idList
	 *            id列表
	 * @return List<PartyRolePo>
	 */
	List<PartyRolePo> findWithSysByIds(List<String> idList);

	/**
	 * <pre>
	 * 查询所有，且同时加载所属系统
	 * </pre>
	 *
	 * @return
	 */
	List<PartyRolePo> queryWithSys();

	/**
	 * 根据用户id查询拿到所有role
	 * 
	 * @param userId
	 *            用户id
	 * @param pager
	 *            分页信息
	 * @return List<PartyRolePo>
	 */
	List<PartyRolePo> queryWithSysByUID(String userId, Page pager);

	/**
	 * 根据用户id查询拿到所有role
	 * 
	 * @param userId
	 *            用户id
	 * @return List<PartyRolePo>
	 */
	List<PartyRolePo> queryWithSysByUID(String userId);

	/**
	 * 根据userId，查询出用户权限
	 * 
	 * @param userId
	 * @return
	 */
	List<PartyRolePo> findUserRolesByUserId(String userId);

	/**
	 * <pre>
	 * 根据用户id、sysCodes 获取数据
	 * 	sys_code_ in (x,y)
	 * </pre>
	 *
	 * @param userId
	 * @param sysCodes
	 * @return
	 */
	List<PartyRolePo> queryWithSysByUID(String userId,List<String> sysCodes);
	
	/**
	 * <pre>
	 * 根据roleId 获取数据
	 * </pre>
	 *
	 * @param roleId
	 * @return
	 */
	List<PartyRolePo> findUserRolesByRoleId(String roleId);
	
	/**
	 * 根据Project ID查询不同权限角色
	 *
	 * @param projectId 项目Id
	 * @return
	 */
	List<PartyRolePo> findUserRolesByProjectId(String projectId);
	
	/**
	 * 根据Application ID查询不同权限角色
	 *
	 * @param applicationId 应用Id
	 * @return
	 */
	List<PartyRolePo> findUserRolesByApplicationId(String applicationId);
}
