package com.lc.ibps.org.auth.repository;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.auth.domain.Resources;
import com.lc.ibps.org.auth.persistence.entity.ResourcesPo;

import java.util.List;
import java.util.Set;

/**
 * Repository for resources, keyed by String id and turning ResourcesPo records into Resources
 * domain objects. The is...Exists methods answer with Boolean, while the underlying DAO returns
 * counts.
 */
public interface ResourcesRepository extends IRepository<String, ResourcesPo, Resources> {
	/**
	 * <pre>
	 * 判断资源别名是否存在。
	 * 分为:新增时判断和修改时判断
	 *  索引1:表示新增,判断存在相同别名的数据无排除条件.
	 *  索引2:表示修改,判断存在不同id且具有相同别名的数据.
	 * 因此判断新增可以传入一个参数(别名),而判断修改需要传入两个参数(别名,id)。
	 * </pre>
	 * 
	 * @param resources 如果 id 为空则判断新增别名否存在, 如果不为空则判断修改的id是否存在。
	 * @return
	 */
	Boolean isAliasExists(ResourcesPo resources);

	/**
	 * 判断顺序字号是否存在。
	 * 
	 * @param resources 如果 id 为空则判断新增字号是否存在, 如果不为空则判断修改的id字号是否存在。
	 * @return
	 */
	Boolean isSnExists(ResourcesPo resources);

	/**
	 * 通过父级ID找子对象是否有重名
	 * 
	 * @param parentId
	 * @param name
	 * @return
	 */
	ResourcesPo getParentResourcesByParentId(String parentId, String name);

	/**
	 * 根据用户ID获取资源数据。
	 * 
	 * @param userId
	 *            用户ID。
	 * @param includeGroup
	 *            是否包含默认用户组。false表示不包含，true表示包含
	 * @return 资源数据列表
	 */
	List<ResourcesPo> getByUserIdSystemId(String userId, boolean includeGroup, String systemId);

	/**
	 * 根据用户ID获取资源数据。
	 * 
	 * @param userId 用户ID。
	 * @param includeGroup 是否包含默认用户组。 false表示不包含，true表示包含
	 * @param systemId 所属子系统。
	 * @param isShow 是否显示在首页。
	 * @return 资源数据列表
	 */
	List<ResourcesPo> getByUserIdSystemId(String userId, boolean includeGroup, String systemId, String isShow);

	/**
	 * 根据查询条件查询用户收藏的资源数据。
	 * 
	 * @param queryFilter
	 *            查询条件
	 * @return 资源数据列表
	 */
	List<ResourcesPo> queryByFavorites(QueryFilter queryFilter);

	/**
	 * 根据用户Id获取所有可用的资源。
	 * 
	 * @param userId
	 * @return
	 */
	List<ResourcesPo> findCheckedByUserId(String userId, boolean includeGroup);

	/**
	 * 根据用户Id获取所有可用的资源。
	 * 
	 * @param userId
	 * @param includeGroup
	 * @param systemId
	 * @return
	 */
	List<ResourcesPo> findCheckedByUserId(String userId, boolean includeGroup, String systemId);

	/**
	 * 根据用户Id获取所有的资源。
	 * 
	 * @param userId
	 * @return
	 */
	List<ResourcesPo> findByUserId(String userId, boolean includeGroup);

	/**
	 * 获取用户拥有的ID集合。
	 * 
	 * @param userId
	 *            用户ID
	 * @param includeGroup
	 *            是否获取分组下的资源
	 * @return
	 */
	Set<String> findIDSetByUserId(String userId, boolean includeGroup);

	/**
	 * 获取用户拥有的URL集合。
	 * 
	 * @param userId
	 *            用户ID
	 * @param includeGroup
	 *            是否获取分组下的资源
	 * @return
	 */
	Set<String> findUrlSetByUserId(String userId, boolean includeGroup);

	/**
	 * 通过父级类id找某个项目下的所有关联该父级id的子集
	 * 
	 * @param parentId
	 * @param systemId
	 * @return
	 */
	List<ResourcesPo> getByParentIdAndSystemId(String parentId, String systemId);

	List<ResourcesPo> findByParentIdAndSystemId(String parentId, String systemId);

	/**
	 * Returns a single resource for the url; findByUrl returns every resource with that url.
	 */
	ResourcesPo getByUrl(String url);

	List<ResourcesPo> findByUrl(String url);

	/**
	 * @param resAlias 授权列表
	 * @param systemAlias
	 * @return string 授权码返回字符串
	 * @throws Exception
	 */
	String loadXml(String systemAlias, String resAlias) throws Exception;

	/**
	 * subSysId is the system id; the method delegates the lookup to the DAO query of the same
	 * name.
	 */
	List<ResourcesPo> findNullTypeBySystemId(final String subSysId);

	/**
	 * Takes systemId first and parentId second, the reverse of the DAO's getMaxSn(parentId,
	 * systemId), so an implementation has to swap the arguments when it delegates.
	 */
	Integer getMaxSn(String systemId, String parentId);
	
	/**
	 * @Description 根据上级节点ID查找
	 *
	 * @param parentId
	 * @return
	 */
	List<ResourcesPo> findByParentId(String parentId);

	/**
	 * 根据路径查找
	 * @param path
	 * @return
	 */
	List<ResourcesPo> findByPath(String path);
	
	
	/**
	 * 根据系统ID及资源别名查找相应的资源
	 * @param subSysId
	 * @param alias
	 * @return
	 */
	ResourcesPo getBySystemIdAlias(String subSysId, String alias);

	List<ResourcesPo> findCheckedByTenant(String systemId);
	
	
	/** 根据类型查找
	 * @param tenantType
	 * @return
	 */
	List<ResourcesPo> findByTenantType(String tenantType);

	
	/**
	 * 根据系统参数查找
	 * @param systemAlias
	 * @return
	 */
	List<ResourcesPo> findTenantCheckedBySystemAlias(String systemAlias);


	/**
	 * Looks resources up by a list of aliases; a system id is not part of the lookup.
	 */
	List<ResourcesPo> findByAliases(List<String> aliases);
	
	/**
	 * 判断文件夹下是否有子项
	 * @param po
	 * @return
	 */
	Boolean isChildrenExists(ResourcesPo po); 
}
