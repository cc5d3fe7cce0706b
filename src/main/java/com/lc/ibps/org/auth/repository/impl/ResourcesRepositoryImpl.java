/*
 * Repository for system resources that answers uniqueness checks, tree lookups by parent or path,
 * URL and alias lookups, tenant lists and per-user resource sets, mostly with a single
 * ResourcesQueryDao call. Per-user methods first gather grant ids with findGrantIds, then fetch
 * resources for those ids, and return a new empty list without a second query when there are none.
 * The id and URL sets keep the query's order while dropping repeats. loadXml builds its XML by
 * hand, escaping each attribute value.
 */
package com.lc.ibps.org.auth.repository.impl;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.auth.domain.Resources;
import com.lc.ibps.org.auth.persistence.dao.ResourcesQueryDao;
import com.lc.ibps.org.auth.persistence.entity.ResourcesPo;
import com.lc.ibps.org.auth.persistence.vo.ResourcesUrl;
import com.lc.ibps.org.auth.repository.ResourcesRepository;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

import cn.hutool.core.util.XmlUtil;

/**
 * A user's resources are those granted (T_AUTH_ROLE_RES) to the user's roles; with includeGroup also
 * those granted to the user's groups.
 */
@Repository
public class ResourcesRepositoryImpl extends AbstractRepository<String, ResourcesPo, Resources> implements ResourcesRepository {
	@Resource
	@Lazy
	private ResourcesQueryDao resourcesQueryDao;

	@Override
	public Class<ResourcesPo> getPoClass() {
		return ResourcesPo.class;
	}

	@Override
	protected IQueryDao<String, ResourcesPo> getQueryDao() {
		return resourcesQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.res";
	}

	@Override
	public Boolean isAliasExists(ResourcesPo po) {
		// An empty id marks an unsaved record, so every row with this alias in the system counts;
		// a saved record uses the overload that also takes its id.
		Integer count = StringUtil.isEmpty(po.getId()) ? resourcesQueryDao.isAliasExists(po.getSystemId(), po.getAlias())
				: resourcesQueryDao.isAliasExists(po.getSystemId(), po.getAlias(), po.getId());
		return count > 0;
	}

	@Override
	public Boolean isSnExists(ResourcesPo po) {
		// A positive count from the DAO means the sn is already used under this system and parent.
		return resourcesQueryDao.isSnExists(po.getSystemId(), po.getParentId(), po.getSn(), po.getId()) > 0;
	}

	@Override
	public ResourcesPo getParentResourcesByParentId(String parentId, String name) {
		return resourcesQueryDao.getByKey("getByParentIdName", b().a("parentId", parentId).a("name", name).p());
	}

	private List<String> findGrantIds(String userId, boolean includeGroup) {
		// includeGroup travels as a query parameter, so one named statement serves both role-only
		// and role-plus-group grants.
		return resourcesQueryDao.findList("findGrantIdsByUserId", b().a("userId", userId).a("includeGroup", includeGroup).p());
	}

	@Override
	public List<ResourcesPo> getByUserIdSystemId(String userId, boolean includeGroup, String systemId) {
		List<String> grantIds = findGrantIds(userId, includeGroup);
		// No grants short-circuits to a new ArrayList without querying; the result must stay
		// mutable because the isShow overload calls removeIf on it.
		return grantIds.isEmpty() ? new ArrayList<ResourcesPo>() : resourcesQueryDao.getByRoleIdsSystemId(grantIds, systemId);
	}

	@Override
	public List<ResourcesPo> getByUserIdSystemId(String userId, boolean includeGroup, String systemId, String isShow) {
		List<ResourcesPo> list = getByUserIdSystemId(userId, includeGroup, systemId);
		// Filtering happens in memory: a null isShow keeps every row, otherwise a row is kept only
		// on an exact match, so isShow "Y" drops rows holding "N" or null.
		list.removeIf(po -> isShow != null && !isShow.equals(po.getIsShow()));
		return list;
	}

	@Override
	public List<ResourcesPo> queryByFavorites(QueryFilter queryFilter) {
		return queryByKey("queryByFavorites", null, queryFilter);
	}

	@Override
	public List<ResourcesPo> findCheckedByUserId(String userId, boolean includeGroup) {
		return findCheckedByUserId(userId, includeGroup, null);
	}

	/** The granted resources of the system (all systems if null), request-type ones left out. */
	@Override
	public List<ResourcesPo> findCheckedByUserId(String userId, boolean includeGroup, String systemId) {
		List<String> grantIds = findGrantIds(userId, includeGroup);
		// Same empty-grants shortcut as getByUserIdSystemId, returning a fresh list.
		return grantIds.isEmpty() ? new ArrayList<ResourcesPo>() : resourcesQueryDao.findNotRequestByRoleIdsSystemId(grantIds, systemId);
	}

	@Override
	public List<ResourcesPo> findByUserId(String userId, boolean includeGroup) {
		// Passes a null systemId; the id and URL sets below are both built from this same call.
		return getByUserIdSystemId(userId, includeGroup, null);
	}

	@Override
	public Set<String> findIDSetByUserId(String userId, boolean includeGroup) {
		// LinkedHashSet keeps first-seen order and drops ids that appear twice in the list.
		Set<String> set = new LinkedHashSet<String>();
		for (ResourcesPo po : findByUserId(userId, includeGroup)) {
			set.add(po.getId());
		}
		return set;
	}

	@Override
	public Set<String> findUrlSetByUserId(String userId, boolean includeGroup) {
		Set<String> set = new LinkedHashSet<String>();
		for (ResourcesPo po : findByUserId(userId, includeGroup)) {
			// Null or empty URLs are skipped, so only non-empty URL strings reach the set.
			if (StringUtil.isNotEmpty(po.getDefaultUrl())) {
				set.add(po.getDefaultUrl());
			}
		}
		return set;
	}

	@Override
	public List<ResourcesPo> getByParentIdAndSystemId(String parentId, String systemId) {
		// The DAO takes systemId first, the reverse of this method's parameter order.
		return resourcesQueryDao.getBySystemIdAndParentId(systemId, parentId);
	}

	@Override
	public List<ResourcesPo> findByParentIdAndSystemId(String parentId, String systemId) {
		// Identical to getByParentIdAndSystemId; both run the same DAO call.
		return resourcesQueryDao.getBySystemIdAndParentId(systemId, parentId);
	}

	@Override
	public ResourcesPo getByUrl(String url) {
		List<ResourcesPo> list = resourcesQueryDao.getResourceByUrl(url);
		// Several resources can share a URL; only the first in query order is returned, or null
		// when the list is empty.
		return BeanUtils.isEmpty(list) ? null : list.get(0);
	}

	@Override
	public List<ResourcesPo> findByUrl(String url) {
		return resourcesQueryDao.getResourceByUrl(url);
	}

	/**
	 * resAlias: comma-separated aliases (all resources of the system if empty). Gives
	 * {@code <resources system="s"><resource alias="a" name="A" url="/a"/></resources>}.
	 */
	@Override
	public String loadXml(String systemAlias, String resAlias) throws Exception {
		StringBuilder sb = new StringBuilder("<resources");
		// A null systemAlias omits the system attribute, since attr writes nothing for null
		// values.
		attr(sb, "system", systemAlias).append('>');
		for (ResourcesUrl res : resourcesQueryDao.findBySystemAliasResAlias(systemAlias, resAlias)) {
			// Each resource becomes one self-closed element with its attributes in alias, name,
			// url order; any null value is left out rather than written empty.
			attr(attr(attr(sb.append("<resource"), "alias", res.getAlias()), "name", res.getName()), "url", res.getDefaultUrl()).append("/>");
		}
		return sb.append("</resources>").toString();
	}

	private StringBuilder attr(StringBuilder sb, String name, String value) {
		// Returns sb for chaining; non-null values pass through XmlUtil.escape, so quotes,
		// ampersands or angle brackets in values are written as entities.
		return value == null ? sb : sb.append(' ').append(name).append("=\"").append(XmlUtil.escape(value)).append('"');
	}

	@Override
	public List<ResourcesPo> findNullTypeBySystemId(String subSysId) {
		return resourcesQueryDao.findNullTypeBySystemId(subSysId);
	}

	@Override
	public Integer getMaxSn(String systemId, String parentId) {
		// The DAO expects parentId first, the reverse of this method's parameter order.
		return resourcesQueryDao.getMaxSn(parentId, systemId);
	}

	@Override
	public List<ResourcesPo> findByParentId(String parentId) {
		return resourcesQueryDao.findByParentId(parentId);
	}

	@Override
	public List<ResourcesPo> findByPath(String path) {
		return resourcesQueryDao.findByPath(path);
	}

	@Override
	public ResourcesPo getBySystemIdAlias(String subSysId, String alias) {
		return resourcesQueryDao.getBySystemIdAlias(subSysId, alias);
	}

	/** The resources of the system offered to tenants (TENANT_CHECKED_ = 'Y'). */
	@Override
	public List<ResourcesPo> findCheckedByTenant(String systemId) {
		return resourcesQueryDao.findByKey("findCheckedByTenant", systemId);
	}

	@Override
	public List<ResourcesPo> findByTenantType(String tenantType) {
		return resourcesQueryDao.findByKey("findByTenantType", tenantType);
	}

	@Override
	public List<ResourcesPo> findTenantCheckedBySystemAlias(String systemAlias) {
		return resourcesQueryDao.findByKey("findTenantCheckedBySystemAlias", systemAlias);
	}

	@Override
	public List<ResourcesPo> findByAliases(List<String> aliases) {
		// An empty alias list returns a new empty list without reaching the query.
		return BeanUtils.isEmpty(aliases) ? new ArrayList<ResourcesPo>() : resourcesQueryDao.findByKey("findByAliases", b().a("aliases", aliases).p());
	}

	@Override
	public Boolean isChildrenExists(ResourcesPo po) {
		// The resource id is passed twice, as the DAO's second and third arguments; a positive
		// count means children exist.
		return resourcesQueryDao.isChildrenExists(po.getSystemId(), po.getId(), po.getId()) > 0;
	}
}
