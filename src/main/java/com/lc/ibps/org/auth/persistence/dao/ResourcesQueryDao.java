/*
 * Declares the lookup and count queries over resource records, each returning ResourcesPo rows, a
 * ResourcesUrl list or an Integer count, with String ids as keys.
 */
package com.lc.ibps.org.auth.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.auth.persistence.entity.ResourcesPo;
import com.lc.ibps.org.auth.persistence.vo.ResourcesUrl;

import java.util.List;

public interface ResourcesQueryDao extends IQueryDao<String, ResourcesPo> {
	List<ResourcesPo> getBySystemId(String systemId);

	/**
	 * Counts records in the system that share the alias; the overload with an id sends the same
	 * statement the id as an extra parameter.
	 */
	Integer isAliasExists(String systemId, String alias);

	Integer isAliasExists(String systemId, String alias, String id);

	List<ResourcesPo> getResourceByUrl(String url);

	List<ResourcesPo> getByRoleIdsSystemId(List<String> roleIds, String systemId);

	List<ResourcesPo> getBySystemIdAndParentId(String systemId, String parentId);

	List<ResourcesPo> findByParentId(String parentId);

	/**
	 * The implementation appends a % wildcard to the path before querying.
	 */
	List<ResourcesPo> findByPath(String path);

	List<ResourcesUrl> findBySystemAliasResAlias(String systemAlias, String resAlias);

	ResourcesPo getBySystemIdAlias(String subSysId, String alias);

	List<ResourcesPo> findNotRequestByRoleIdsSystemId(List<String> roleIds, String systemId);

	List<ResourcesPo> findAllNotRequest();

	List<ResourcesPo> findNullTypeBySystemId(String subSysId);
	
	/**
	 * 判断sn是否已经存在同级当中
	 * @param systemId
	 * @param parentId
	 * @param sn
	 * @param id
	 * @return
	 */
	Integer isSnExists(String systemId,String parentId, Integer sn,String id);

	/**
	 * 获取同父级最大的一条记录
	 * @param systemId
	 * @param parentId
	 * @return
	 */
	List<ResourcesPo> getMaxSnResources(String systemId,	String parentId);

	/**
	 * Parent id comes first here, unlike isSnExists and getMaxSnResources, which take the system
	 * id first; the result is 0 when no row matches.
	 */
	Integer getMaxSn(String parentId, String systemId);
	
	/**
	 * 判断文件夹下是否有子项
	 * @param systemId
	 * @param folderId
	 * @return
	 */
	Integer isChildrenExists(String systemId, String folderId, String id);
}
