/*
 * Implements the resource queries as named MyBatis statements in the ResourcesPo namespace, each
 * method passing its arguments under fixed keys to the inherited findByKey, countByKey, getByKey
 * or findList. Most calls send a map of named parameters, while findByParentId and
 * findNullTypeBySystemId send their single value and findAllNotRequest sends none. getMaxSn
 * instead builds a QueryFilter limited to one row and reads the sn of the first result.
 */
package com.lc.ibps.org.auth.persistence.dao.impl;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.org.auth.persistence.dao.ResourcesQueryDao;
import com.lc.ibps.org.auth.persistence.entity.ResourcesPo;
import com.lc.ibps.org.auth.persistence.vo.ResourcesUrl;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class ResourcesQueryDaoImpl extends MyBatisQueryDaoImpl<String, ResourcesPo> implements ResourcesQueryDao {
	private static final long serialVersionUID = 7186279739271645015L;

	/**
	 * Statement keys used below, such as getBySystemId, belong to this namespace, which is the
	 * fully qualified ResourcesPo class name.
	 */
	@Override
	public String getNamespace() {
		return ResourcesPo.class.getName();
	}

	@Override
	public List<ResourcesPo> getBySystemId(String systemId) {
		return findByKey("getBySystemId", b().a("systemId", systemId).p());
	}

	@Override
	public Integer isAliasExists(String systemId, String alias) {
		return this.countByKey("isAliasExists", b().a("alias", alias).a("systemId", systemId).p());
	}

	@Override
	public Integer isAliasExists(String systemId, String alias, String id) {
		// Uses the same statement key as the two-argument overload, adding the id to the
		// parameters.
		Map<String, Object> params = b().a("alias", alias).a("systemId", systemId).a("id", id).p();
		return this.countByKey("isAliasExists", params);
	}

	@Override
	public List<ResourcesPo> getResourceByUrl(String url) {
		return this.findByKey("getResourceByUrl", b().a("url", url).p());
	}

	@Override
	public List<ResourcesPo> getByRoleIdsSystemId(List<String> roleIds, String systemId) {
		return this.findByKey("getByRoleIdsSystemId", b().a("roleIds", roleIds).a("systemId", systemId).p());
	}

	@Override
	public List<ResourcesPo> getBySystemIdAndParentId(String systemId, String parentId) {
		return this.findByKey("getBySystemIdAndParentId", b().a("parentId", parentId).a("systemId", systemId).p());
	}

	@Override
	public List<ResourcesPo> findByParentId(String parentId) {
		return this.findByKey("findByParentId", parentId);
	}

	@Override
	public List<ResourcesPo> findByPath(String path) {
		// The statement receives the path with a trailing %, so path "a.b" is sent as "a.b%".
		return this.findByKey("findByPath", StringUtil.build(path, "%"));
	}

	@Override
	public List<ResourcesUrl> findBySystemAliasResAlias(String systemAlias, String resAlias) {
		// findList is used here since the rows map to ResourcesUrl rather than this DAO's
		// ResourcesPo type.
		return findList("findBySystemAliasResAlias", b().a("systemAlias", systemAlias).a("resAlias", resAlias).p());
	}

	@Override
	public ResourcesPo getBySystemIdAlias(String subSysId, String alias) {
		// Returns one record; subSysId travels under the key systemId.
		return getByKey("getBySystemIdAlias", b().a("systemId", subSysId).a("alias", alias).p());
	}

	@Override
	public List<ResourcesPo> findNotRequestByRoleIdsSystemId(List<String> roleIds, String systemId) {
		return findByKey("findNotRequestByRoleIdsSystemId",b().a("roleIds", roleIds).a("systemId", systemId).p());
	}

	@Override
	public List<ResourcesPo> findAllNotRequest() {
		return findByKey("findAllNotRequest");
	}

	@Override
	public List<ResourcesPo> findNullTypeBySystemId(String subSysId) {
		return findByKey("findNullTypeBySystemId", subSysId);
	}

	@Override
	public Integer isSnExists(String systemId,String parentId, Integer sn, String resId) {
		// resId travels under the key id, the same name the other existence counts use.
		Map<String, Object> params = b().a("sn", sn).a("systemId", systemId).a("parentId", parentId).a("id", resId).p();
		return this.countByKey("isSnExists", params);
	}

	@Override
	public List<ResourcesPo> getMaxSnResources(final String systemId, final String parentId) {
		return findByKey("getMaxSnResources", b().a("parentId", parentId).a("systemId", systemId).p());
	}

	@Override
	public Integer getMaxSn(final String parentId, final String systemId) {
		// Both filters compare for equality against the given parent and system ids, and the page
		// limit of one means only the first row the statement yields is read.
		QueryFilter queryFilter = new DefaultQueryFilter();
		queryFilter.addFilterWithRealValue("PARENT_ID_", parentId, parentId, QueryOP.EQUAL);
		queryFilter.addFilterWithRealValue("SYSTEM_ID_", systemId, systemId, QueryOP.EQUAL);
		queryFilter.addParamsFilter("pageNoCountKey", "0");
		queryFilter.setPageLimitOne();
		List<ResourcesPo> entities = queryByQueryFilter("getMaxSn", queryFilter);
		// An empty result gives 0, so a parent with no resources in the system reports a maximum
		// sn of 0.
		return BeanUtils.isEmpty(entities) ? 0 : entities.get(0).getSn();
	}
	
	@Override
	public Integer isChildrenExists(String systemId, String folderId, String id) {
		Map<String, Object> params = b().a("folderId", folderId).a("systemId", systemId).a("id", id).p();
		return countByKey("isChildrenExists", params);
	}
}
