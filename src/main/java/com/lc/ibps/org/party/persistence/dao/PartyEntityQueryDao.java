package com.lc.ibps.org.party.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;

import java.util.List;

public interface PartyEntityQueryDao extends IQueryDao<String, PartyEntityPo> {
	
	/**
	 * <pre>
	 * 作用：
	 *	根据类型 查找根机构
	 * </pre>
	 *
	 * @param type
	 * @return
	 */
	List<PartyEntityPo> findRootOrgByType(String type);

	/**
	 * <pre>
	 * 作用：
	 *	根据类型 查找根岗位
	 * </pre>
	 *
	 * @param type
	 * @return
	 */
	 List<PartyEntityPo> findRootPositionByType(String type);

	/**
	 * <pre>
	 * 作用：
	 *	根据类型和父节点 查找根机构
	 * </pre>
	 *
	 * @param type
	 * @param parentId
	 * @return
	 */
	 List<PartyEntityPo> findRootOrgByTypeAndPid(String type, String parentId);

	/**
	 * <pre>
	 * 作用：
	 *	根据类型和父节点 查找根岗位
	 * </pre>
	 *
	 * @param type
	 * @param parentId
	 * @return
	 */
	 List<PartyEntityPo> findRootPosByTypeAndPid(String type, String parentId);

	/**
	 * <pre>
	 * 作用：
	 * 根据别名查询岗位
	 * </pre>
	 *
	 * @param alias
	 * @return PartyEntityPo
	 */
	 PartyEntityPo getByAlias(String alias);

	/**
	 * <pre>
	 * 作用：
	 * 根据别名查询岗位和机构
	 * </pre>
	 *
	 * @param alias
	 * @param partyType
	 * @return PartyEntityPo
	 */
	 PartyEntityPo getByAliasPartyType(String alias, String partyType);

	/**
	 * 根据id和类型，查询岗位/机构
	 * 
	 * @param id
	 * @param partyType
	 * @return PartyEntityPo
	 */
	 PartyEntityPo getByIdPartyType(String id, String partyType);

	/**
	 * 查询某机构下的岗位没有指定过滤和是否真实都原样返回
	 * 
	 * @param path
	 * @param type
	 * @return List<PartyEntityPo>
	 */
	 List<PartyEntityPo> findByPathPartyType(String path, String type);

	/**
	 * 根据父节点的id，和类型（岗位/机构）查询该节点下所有的子节点
	 * 
	 * @param parentId
	 * @param type
	 * @return List<PartyEntityPo>
	 */
	 List<PartyEntityPo> findByParentIdPartyType(String parentId, String type);
	
	/**
	 * <pre>
	 * 作用：
	 * 	获取对应parentId下的子节点
	 * 	只获取Id
	 * </pre>
	 *
	 * @param parentId
	 * @param type
	 * @return List<String>
	 */
	 List<String> findIdsByParentIdPartyType(String parentId, String type);

	/**
	 * 查询对过滤的当前节点是entityId的对象集
	 * 
	 * @param entityId
	 * @param partyType
	 * @param partyRelType
	 * @return List<PartyEntityPo>
	 */
	 List<PartyEntityPo> findByCurrEntityIdRelType(String entityId, String partyType, String partyRelType);

	/**
	 * 查询关联节点是entityId的对象集
	 * 
	 * @param entityId
	 * @param partyType
	 * @param partyRelType
	 * @return List<PartyEntityPo>
	 */
	 List<PartyEntityPo> findByRelEntityIdRelType(String entityId, String partyType, String partyRelType);

	/**
	 * <pre>
	 * 作用：
	 * 	根据岗位
	 * 	exceptPartyRelType 排除的关系类型
	 * </pre>
	 *
	 * @param entityId
	 * @param exceptPartyRelType
	 * @return
	 */
	  List<PartyEntityPo> findByRelEntityIdRelType(String entityId, List<String> exceptPartyRelType);

	/**
	 * 跟据员工的id，查询该员工的主岗位
	 * 
	 * @param id
	 * @return PartyEntityPo
	 */
	 PartyEntityPo getMainPost(String id);

	/**
	 * 根据员工或者分组的别名，查询其的岗位，即左关联岗位
	 * 
	 * @param alias
	 * @param partyType
	 * @param partyRelType
	 * @return List<PartyEntityPo>
	 */
	 List<PartyEntityPo> findByCurrEntityAliasRelType(String alias, String partyType, String partyRelType);

	/**
	 * 查询当前节点的别名是alias的结果集
	 * 
	 * @param alias
	 * @param partyType
	 * @param partyRelType
	 * @return List<PartyEntityPo>
	 */
	 List<PartyEntityPo> findByRelEntityAliasRelType(String alias, String partyType, String partyRelType);

	/**
	 * 根据类型查询岗位/机构
	 * 
	 * @param partyType
	 * @return List<PartyEntityPo>
	 */
	 List<PartyEntityPo> findByPartyType(String partyType);

	/**
	 * 查询某机构下的岗位没有指定过滤和是否真实都原样返回
	 * 
	 * @param path
	 * @param depth
	 * @param type
	 * @return List<PartyEntityPo>
	 */
	 List<PartyEntityPo> findByPathDepthPartyType(String path, int depth, String type);

	/**
	 * <pre>
	 * 根据类型和orgId，查询某机构下的所有子机构对应的岗位
	 * 用于根据机构确定岗位时，用来填充业务岗位（无实例岗位数据）
	 * </pre>
	 *
	 * @param type
	 * @param orgId
	 * @return
	 */
	 List<PartyEntityPo> findRootPosByTypeAndOid(String type, String orgId);

	/**
	 * 根据path列表和类型查询岗位/机构
	 * 
	 * @param path
	 * @param type
	 * @return
	 */
	 List<PartyEntityPo> findByPath(List<String> path, String type);

	/**
	 * 查询某机构下的岗位没有指定过滤和是否真实都原样返回
	 * 
	 * @param type
	 * @return List<PartyEntityPo>
	 */
	 List<PartyEntityPo> findRootPositionByTypeAndFilterOrg(String type);
	
	/**
	 * 根据类型和层级名称获取下级组织中的最大的排序号
	 * 
	 * @param partyType
	 * @param depth
	 * @param parentId
	 * @return
	 */
	long getMaxSNByPartyTypeAndDepth(String partyType, int depth, String parentId);

	/**
	 * 根据ids查询实体
	 *
	 * @param ids
	 * @return {@link List< PartyEntityPo>}
	 */
	List<PartyEntityPo> findByIdsNoStatus(List<String> ids);

	/**
	 * 根据组织，查询子组织ID
	 * 
	 * @param id
	 * @return
	 */
	List<String> findIdsOfChildrenByPath(String id);
}
