package com.lc.ibps.org.party.persistence.dao;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;

import java.util.List;

public interface PartyEmployeeQueryDao extends IQueryDao<String, PartyEmployeePo> {
	/**
	 * 查询用户及其所在机构
	 * 
	 * @param id
	 *            用户id
	 * @return 用户信息
	 */
	PartyEmployeePo getWithOrg(String id);

	/**
	 * 根据用户account查询，根据机构和排序号排序
	 * 
	 * @param queryFilter
	 *            查询条件
	 * @return list
	 */
	List<PartyEmployeePo> queryWithOrg(QueryFilter queryFilter);

	/**
	 * 根据用户account查询用户信息，不包含机构信息
	 * 
	 * @param queryFilter
	 *            查询条件
	 * @return List<PartyEmployeePo>
	 */
	List<PartyEmployeePo> queryWoutOrg(QueryFilter queryFilter);

	/**
	 * 根据用户account查询该用户所在机构的负责人,包含机构信息
	 * 
	 * @param queryFilter
	 *            查询条件
	 * @return List<PartyEmployeePo>
	 */
	List<PartyEmployeePo> queryOrgManager(QueryFilter queryFilter);

	/**
	 * 根据用户account查询是否是该用的上级，包含机构信息
	 * 
	 * @param queryFilter
	 *            查询条件
	 * @return List<PartyEmployeePo>
	 */
	List<PartyEmployeePo> querySuperior(QueryFilter queryFilter);

	/**
	 * 根据用户account查询是否是该用的下级，包含机构信息
	 * 
	 * @param queryFilter
	 *            查询条件
	 * @return List<PartyEmployeePo>
	 */
	List<PartyEmployeePo> queryUnder(QueryFilter queryFilter);

	/**
	 * 查询拿到岗位关联的用户，不包含机构
	 * 
	 * @param posId
	 *            岗位id
	 * @return List<PartyEmployeePo>
	 */
	List<PartyEmployeePo> findByPosId(String posId);

	/**
	 * 查询拿到机构关联的用户，不包含机构
	 * 
	 * @param orgId
	 *            机构id
	 * @return List<PartyEmployeePo>
	 */
	List<PartyEmployeePo> findByOrgId(String orgId);

	/**
	 * 查询没有所属机构的用户
	 * 
	 * @return List<PartyEmployeePo>
	 */
	List<PartyEmployeePo> findWoutOrg();

	/**
	 * 根据用户account查询,根据机构和排序号排序,只包含已授权机构的用户
	 * 
	 * @param queryFilter
	 *            查询条件
	 * @return List<PartyEmployeePo>
	 */
	List<PartyEmployeePo> queryWithOrgForPos(QueryFilter queryFilter);

	/**
	 * <pre>
	 * 作用：
	 * 	账号相等或互为上下级
	 * </pre>
	 *
	 * @param accounts
	 * @param status
	 * @return List<PartyEmployeePo>
	 */
	List<PartyEmployeePo> findUserByAccs(String accounts, String status);

	/**
	 * <pre>
	 * 作用：
	 * 	查询所有下级（包含兼岗）
	 * </pre>
	 *
	 * @param userId
	 * @return List<PartyEmployeePo>
	 */
	List<PartyEmployeePo> findUnders(String userId);

	/**
	 * <pre>
	 * 作用：
	 * 	查询所有上级
	 * </pre>
	 *
	 * @param userId
	 * @return List<PartyEmployeePo>
	 */
	List<PartyEmployeePo> findSuperiors(String userId);

	/**
	 * 获取用户id，根据机构path
	 * 
	 * @param orgId
	 * @return
	 */
	public List<String> findIdsByOrgPath(String orgId);
	
	/**
	 * 根据人员分组ID获取人员ID
	 * @param groupIds
	 * @return
	 */
	List<String> queryIdsByGroupIds(List<String> groupIds);
}
