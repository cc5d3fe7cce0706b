/*
 * Loads party entities (organisations, positions, roles, employees and other party types) from the
 * persistence layer and turns them into plain lists or tree nodes for display. Most finders pass a
 * named query, an id-only query name and a parameter map to the inherited findByKey, or fetch ids
 * through the query DAO and hand the result to transferPo or transferPoList. The tree methods pass
 * the rows to PartyEntityTreeBuilder and often add a labelled synthetic root. Hierarchy comes from
 * each entity's dot-separated path, which drives descendant LIKE queries, parent and root lookups,
 * and detection of topmost entries. Alias uniqueness is checked either globally or within a party
 * type, depending on configuration, and a cache-backed counter hands out sequence numbers per
 * type, depth and parent.
 */
package com.lc.ibps.org.party.repository.impl;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.api.org.constant.PartyRelType;
import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.base.framework.cache.Cachable;
import com.lc.ibps.base.framework.helper.MapBuilder;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.persistence.entity.PO;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.org.party.builder.PartyEntityTreeBuilder;
import com.lc.ibps.org.party.domain.PartyEntity;
import com.lc.ibps.org.party.persistence.dao.PartyEntityQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyAttrValuePo;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityTbl;
import com.lc.ibps.org.party.persistence.entity.PartyEntityTreePo;
import com.lc.ibps.org.party.repository.PartyEntityRepository;
import com.lc.ibps.org.party.utils.PartyUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import net.oschina.j2cache.CacheObject;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.util.Pair;
import org.springframework.stereotype.Repository;

/**
 * Repository for PartyEntityPo keyed by String id, built on AbstractRepository, which supplies
 * get, findByIds, findByKey, countExists and the cache helpers used below.
 */
@Repository
public class PartyEntityRepositoryImpl extends AbstractRepository<String, PartyEntityPo, PartyEntity> implements PartyEntityRepository {

	/**
	 * Injected once at startup and read only by isExistsOfPair. isAliasExist reads the same
	 * property with the same default through AppUtil each time it is called.
	 */
	@Value("${party.entity.alias.unique.type:party_type}")
	private String uniqueType;// global【全局唯一】;party_type【同类型类唯一】

	@Resource
	@Lazy
	private PartyEntityQueryDao partyEntityQueryDao;
	@Resource
	@Lazy
	private PartyEmployeeRepositoryImpl partyEmployeeRepository;
	@Resource
    @Lazy
    private PartyAttrValueRepositoryImpl partyAttrValueRepository;

	public Class<PartyEntityPo> getPoClass() {
		return PartyEntityPo.class;
	}

	protected IQueryDao<String, PartyEntityPo> getQueryDao() {
		return partyEntityQueryDao;
	}

	/**
	 * Name of the cache used by the cache helpers. getMaxSNByPartyTypeAndDepth stores its counters
	 * through getCacheName().
	 */
	public String getInternalCacheName() {
		return "ibps.party";
	}

	public String getShortCacheName() {
		return "ibps.party.short";
	}

	public String getInternalType() {
		return "PartyEntity";
	}

	/**
	 * Only the party type of the argument is read. Organisations load through the root-org query,
	 * and every other type loads through the root-position query.
	 */
	public List<PartyEntityTreePo> getGroupTreeByPartyType(PartyEntityPo partyEntityPo) {
		List<PartyEntityTreePo> groupTreeList = new ArrayList<PartyEntityTreePo>();
		List<PartyEntityPo> groupList = null;
		String type = partyEntityPo.getPartyType();
		if (StringUtil.isNotEmpty(type)) {
			if (PartyType.ORG.getValue().equals(type)) {// 组织
				groupList = findRootOrgByType(type);
			} else {// 岗位,用户组,角色
				groupList = findRootPositionByType(type);
			}
		}

		// 转为树
		groupTreeList = PartyEntityTreeBuilder.build(groupList);
		// Replaces an empty build result with a fresh list so that the root node can still be
		// appended.
		if (BeanUtils.isEmpty(groupTreeList)) {
			groupTreeList = new ArrayList<PartyEntityTreePo>();
		}
		// The synthetic root always goes last, after the real nodes, so even an empty type yields
		// a one-node list.
		PartyEntityTreePo rootGroup = PartyEntityTreeBuilder.buildRoot("参与者");
		groupTreeList.add(rootGroup);
		return groupTreeList;
	}

	@Override
	public List<PartyEntityTreePo> getTreeByType(String type) {
		List<PartyEntityTreePo> groupTreeList = new ArrayList<PartyEntityTreePo>();
		List<PartyEntityPo> partyEntityList = null;
		if (StringUtil.isNotEmpty(type)) {
			if (PartyType.ORG.getValue().equals(type)) {// 组织
				partyEntityList = findRootOrgByType(type);// 查询所有
			} else {// 岗位,用户组,角色
				partyEntityList = findRootPositionByType(type);// 查询所有
			}
		}

		// 转为树
		groupTreeList = PartyEntityTreeBuilder.build(partyEntityList);
		String name = "参与者管理";
		if (PartyType.ORG.getValue().equalsIgnoreCase(type)) {
			name = StringUtil.build(PartyType.ORG.getLabel(), "树");
		} else if (PartyType.POSITION.getValue().equalsIgnoreCase(type)) {
			name = StringUtil.build(PartyType.POSITION.getLabel(), "树");
		}

		PartyEntityTreePo rootGroup = PartyEntityTreeBuilder.buildRoot(name);
		groupTreeList.add(rootGroup);
		return groupTreeList;
	}

	@Override
	public List<PartyEntityTreePo> getTreeByType(List<String> ids, String type, boolean hasSub) {
		List<PartyEntityTreePo> groupTreeList = new ArrayList<PartyEntityTreePo>();
		List<PartyEntityPo> partyEntityList = new ArrayList<PartyEntityPo>();
		if (StringUtil.isNotEmpty(type)) {
			if (PartyType.ORG.getValue().equals(type)) {// 组织
				partyEntityList = findRootOrgByType(type);// 查询所有
			} else {// 岗位,用户组,角色
				if (hasSub) {
					List<PartyEntityPo> poList = this.findByIds(ids);
					// Each selected entity's path gets a trailing "%" to form a LIKE prefix. For
					// example, path "A.B" becomes "A.B%", which matches the entity itself and
					// everything beneath it.
					List<String> idsLike = new ArrayList<String>();
					for (PartyEntityPo po : poList) {
						idsLike.add(StringUtil.build(po.getPath(), "%"));
					}
					partyEntityList = findByKey("findByPath", "findIdsByPath", b().a("ids", idsLike).a("partyType", type).p());
					if (BeanUtils.isNotEmpty(partyEntityList)) {
						// The path query's rows are replaced in place, by index, with full
						// entities loaded through get.
						int idx = 0;
						for (PartyEntityPo p : partyEntityList) {
							partyEntityList.set(idx, this.get(p.getId()));
							idx++;
						}
					}
				} else {
					partyEntityList = findByIds(ids);// 查询设置id
				}
			}
		}
		String name = "";
		if (PartyType.ORG.getValue().equalsIgnoreCase(type)) {
			name = StringUtil.build(PartyType.ORG.getLabel(), "树");
		} else if (PartyType.POSITION.getValue().equalsIgnoreCase(type)) {
			name = StringUtil.build(PartyType.POSITION.getLabel(), "树");
		}
		// No separate root is appended here. The label is handed to buildTreeNoRoot, and it is an
		// empty string for types other than organisation and position.
		groupTreeList.addAll(PartyEntityTreeBuilder.buildTreeNoRoot(partyEntityList, name));
		return groupTreeList;
	}

	@Override
	public List<PartyEntityTreePo> getTreeByType(String type, List<String> ids) {
		List<PartyEntityTreePo> groupTreeList = new ArrayList<PartyEntityTreePo>();
		List<PartyEntityPo> partyEntityList = null;
		if (StringUtil.isNotEmpty(type)) {
			if (PartyType.ORG.getValue().equals(type)) {// 组织
				partyEntityList = findRootOrgByType(type);// 查询所有
			} else {// 岗位,用户组,角色
				partyEntityList = findRootPositionByType(type);// 查询所有
			}
		}

		List<PartyEntityPo> result = filterByIds(ids, partyEntityList);

		// 转为树
		groupTreeList = PartyEntityTreeBuilder.build(result);
		String name = "参与者管理";
		if (PartyType.ORG.getValue().equalsIgnoreCase(type)) {
			name = StringUtil.build(PartyType.ORG.getLabel(), "树");
		} else if (PartyType.POSITION.getValue().equalsIgnoreCase(type)) {
			name = StringUtil.build(PartyType.POSITION.getLabel(), "树");
		}

		PartyEntityTreePo rootGroup = PartyEntityTreeBuilder.buildRoot(name);
		groupTreeList.add(rootGroup);
		return groupTreeList;
	}

	@Override
	public List<PartyEntityTreePo> findTreeByTypePid(String type, String pid, boolean needRoot, boolean needParent, boolean needSub) {
		return findTreeByTypePid(type, pid, needRoot, needParent, needSub, false);
	}

	@Override
	public List<PartyEntityTreePo> findTreeByTypePid(String type, String pid, boolean needRoot, boolean needParent, boolean needSub, boolean tenantFilter) {
		List<PartyEntityTreePo> groupTreeList = new ArrayList<PartyEntityTreePo>();
		if (StringUtil.isNotEmpty(type)) {
			String name = "参与者管理";
			List<PartyEntityPo> partyEntityList = new ArrayList<PartyEntityPo>();
			if (PartyType.ORG.getValue().equalsIgnoreCase(type)) {// 组织
				if (needRoot) {
					name = StringUtil.build(PartyType.ORG.getLabel(), "树");
					PartyEntityTreePo rootGroup = PartyEntityTreeBuilder.buildRoot(name);
					groupTreeList.add(rootGroup);
				}

				if (needParent) {
					PartyEntityTreePo treePo = PartyEntityTreeBuilder.build(get(pid));
					if (BeanUtils.isNotEmpty(treePo)) {
						// The parent node is re-pointed to "0" so that it sits at the top of the
						// returned fragment instead of under its real parent.
						treePo.setParentId("0");
						groupTreeList.add(treePo);
					}

				}
				if (needSub) {
					// When tenantFilter is true the child query is limited to the current tenant,
					// but only while a tenant context is active. See addTenantParam.
					partyEntityList = findRootOrgByTypeAndPid(type, pid, tenantFilter);
					groupTreeList.addAll(PartyEntityTreeBuilder.build(partyEntityList));
					// Sets hasChild on every node collected so far, including the synthetic root
					// and the parent node. This costs one child query per node.
					for (PartyEntityTreePo treePo : groupTreeList) {
						List<PartyEntityPo> byParentIdPartyType = findByParentIdPartyType(treePo.getId(), treePo.getPartyType());
						treePo.setHasChild(byParentIdPartyType.size() > 0);
					}
				}
			} else if (PartyType.POSITION.getValue().equalsIgnoreCase(type)) {// 岗位
				if (needRoot) {
					name = StringUtil.build(PartyType.POSITION.getLabel(), "树");
					PartyEntityTreePo rootGroup = PartyEntityTreeBuilder.buildRoot(name);
					groupTreeList.add(rootGroup);
				}

				if (needParent) {
					PartyEntityTreePo treePo = PartyEntityTreeBuilder.build(get(pid));
					if (BeanUtils.isNotEmpty(treePo)) {
						treePo.setParentId("0");
						groupTreeList.add(treePo);
					}
				}
				if (needSub) {
					// Positions always get the tenant restriction, because findRootPosByTypeAndPid
					// forces it. hasChild is not computed for positions.
					partyEntityList = findRootPosByTypeAndPid(type, pid);
					groupTreeList.addAll(PartyEntityTreeBuilder.build(partyEntityList));
				}
			}
		}
		return groupTreeList;
	}

	@Override
	public List<PartyEntityTreePo> findTreeRootByIds(String[] ids) {
		// 转为树
		List<PartyEntityTreePo> groupTreeList = new ArrayList<PartyEntityTreePo>();
		if (BeanUtils.isNotEmpty(ids)) {
			List<PartyEntityPo> partyEntityList = findByIds(Arrays.asList(ids));
			if (BeanUtils.isNotEmpty(partyEntityList)) {
				for (int n = 0; n < partyEntityList.size(); n++) {
					PartyEntityPo po1 = partyEntityList.get(n);
					if (BeanUtils.isNotEmpty(po1)) {
						String path = po1.getPath();
						// Entities without a path keep flag true, so they are always included.
						Boolean flag = true;
						if (StringUtil.isNotEmpty(path)) {
							for (int i = 0; i < partyEntityList.size(); i++) {
								if (i != n) {
									PartyEntityPo po2 = partyEntityList.get(i);
									if (BeanUtils.isNotEmpty(po2)) {
										// This is a plain substring test on the path. The loop
										// stops at the first other entity that matches, which
										// leaves flag false.
										flag = path.indexOf(po2.getId()) < 0;
										if (!flag) {
											break;
										}
									}
								}
							}
						}
						if (flag) {
							groupTreeList.add(PartyEntityTreeBuilder.build(po1));
						}
					}
				}
			}
		}
		return groupTreeList;
	}

	@Override
	public List<PartyEntityTreePo> getTreeByTypeAndPid(String type, String pid, boolean needRoot) {
		List<PartyEntityTreePo> groupTreeList = new ArrayList<PartyEntityTreePo>();
		if (StringUtil.isNotEmpty(type)) {
			String name = "参与者管理";
			List<PartyEntityPo> partyEntityList = new ArrayList<PartyEntityPo>();
			if (PartyType.ORG.getValue().equalsIgnoreCase(type)) {// 组织
				if (needRoot) {
					name = StringUtil.build(PartyType.ORG.getLabel(), "树");
					PartyEntityTreePo rootGroup = PartyEntityTreeBuilder.buildRoot(name);
					groupTreeList.add(rootGroup);
				}
				partyEntityList = findRootOrgByType(type);
				if (StringUtil.isNotBlank(pid)) {// 如果pid存在，则仅加载指定父级下的树
					groupTreeList.addAll(PartyEntityTreeBuilder.buildSub(partyEntityList, pid));
				} else {
					groupTreeList.addAll(PartyEntityTreeBuilder.build(partyEntityList));// 查询后转为树
				}
			} else if (PartyType.POSITION.getValue().equalsIgnoreCase(type)) {// 岗位
				if (needRoot) {
					name = StringUtil.build(PartyType.POSITION.getLabel(), "树");
					PartyEntityTreePo rootGroup = PartyEntityTreeBuilder.buildRoot(name);
					groupTreeList.add(rootGroup);
				}
				partyEntityList = findRootPosByTypeAndPid(type, pid);
				groupTreeList.addAll(PartyEntityTreeBuilder.build(partyEntityList));
			}
		}
		return groupTreeList;
	}

	@Override
	public List<PartyEntityTreePo> getTreeByTypeAndPid(String type, String pid, boolean needRoot, boolean hasSub) {
		List<PartyEntityTreePo> groupTreeList = new ArrayList<PartyEntityTreePo>();
		if (StringUtil.isNotEmpty(type)) {
			String name = "参与者管理";
			List<PartyEntityPo> partyEntityList = new ArrayList<PartyEntityPo>();
			if (PartyType.ORG.getValue().equalsIgnoreCase(type)) {// 组织
				if (needRoot) {
					name = StringUtil.build(PartyType.ORG.getLabel(), "树");
					PartyEntityTreePo rootGroup = PartyEntityTreeBuilder.buildRoot(name);
					groupTreeList.add(rootGroup);
				}
				partyEntityList = findRootOrgByType(type);
				if (!hasSub) {
					Iterator<PartyEntityPo> it = partyEntityList.iterator();
					while (it.hasNext()) {
						PartyEntityPo po = it.next();
						// pid followed by "\\." is used as a regular expression, so dots in pid
						// match any character. For example, with pid "A", path "R.A.B." splits
						// into "R." and "B.", which is two pieces, so it is removed. Path "R.A."
						// gives one piece, because split drops trailing empty strings, so it
						// stays.
						if (po.getPath().split(StringUtil.build(pid, "\\.")).length == 2) {
							it.remove();
						}
					}
				}

				if (StringUtil.isNotBlank(pid)) {// 如果pid存在，则仅加载指定父级下的树
					groupTreeList.addAll(PartyEntityTreeBuilder.buildSub(partyEntityList, pid));
				} else {
					groupTreeList.addAll(PartyEntityTreeBuilder.build(partyEntityList));// 查询后转为树
				}
			} else if (PartyType.POSITION.getValue().equalsIgnoreCase(type)) {// 岗位
				if (needRoot) {
					name = StringUtil.build(PartyType.POSITION.getLabel(), "树");
					PartyEntityTreePo rootGroup = PartyEntityTreeBuilder.buildRoot(name);
					groupTreeList.add(rootGroup);
				}
				partyEntityList = findRootPosByTypeAndPid(type, pid);
				groupTreeList.addAll(PartyEntityTreeBuilder.build(partyEntityList));
			}
		}
		return groupTreeList;
	}

	@Override
	public List<PartyEntityPo> findRootOrgByType(String type) {
		// The first key names the full query and the second names the id-only query. Both go to
		// the inherited findByKey with the type parameter.
		return findByKey("findRootOrgByType", "findIdsRootOrgByType", b().a("partyType", type).p());
	}

	@Override
	public List<PartyEntityPo> findRootPositionByType(String type) {
		return findByKey("findRootPositionByType", "findRootPositionIdsByType", b().a("partyType", type).p());
	}

	@Override
	public List<PartyEntityPo> findRootOrgByTypeAndPid(String type, String pid) {
		return findRootOrgByTypeAndPid(type, pid, false);
	}

	/**
	 * With tenantFilter false, no tenant parameter is added. With true, addTenantParam is called
	 * with must=false, so the tenant is added only inside a tenant context.
	 */
	private List<PartyEntityPo> findRootOrgByTypeAndPid(String type, String pid, boolean tenantFilter) {
		MapBuilder params = b().a("partyType", type).a("pid", pid);
		if (tenantFilter) {
			addTenantParam(params, false);
		}
		return findByKey("findRootOrgByTypeAndPID", "findRootOrgIdsByTypeAndPID", params.p());
	}

	/**
	 * Adds a one-element "tenantIds" list holding the current tenant id when must is true, or when
	 * must is false but TenantContext reports an active tenant.
	 */
	private void addTenantParam(MapBuilder params, Boolean must) {
		if (BeanUtils.isNotEmpty(params) && BeanUtils.isNotEmpty(must) && (must || TenantContext.isInTenant())) {
			List<String> tenantIds = new ArrayList<String>();
			tenantIds.add(TenantContext.getCurrentTenantId());
			params.a("tenantIds", tenantIds);
		}
	}

	@Override
	public List<PartyEntityPo> findRootPosByTypeAndPid(String type, String pid) {
		// must=true always adds the current tenant id, even outside a tenant context. No id-only
		// query name is passed.
		MapBuilder params = b().a("partyType", type).a("pid", pid);
		addTenantParam(params, true);
		return findByKey("findRootPosByTypeAndPid", null, params.p());
	}

	@Override
	public List<PartyEntityPo> findRootPosByTypeAndOid(String type, String oid) {
		return findByKey("findRootPosByTypeAndOid", "findRootPosIdsByTypeAndOid", b().a("partyType", type).a("oid", oid).p());
	}

	@Override
	public PartyEntityPo getByAliasPartyType(String alias, String partyType) {
		// Looks up the matching id with the "getIdByAliasPartyType" query and converts the result
		// through transferPo.
		return transferPo(partyEntityQueryDao.getByKey("getIdByAliasPartyType", b().a("alias", alias).a("partyType", partyType).p()));
	}

	@Override
	public List<PartyEntityPo> findByAliasPartyType(List<String> alias, String partyType) {
		// Batch form of getByAliasPartyType. The "aliases" list and the party type go to the
		// id-only query.
		return transferPoList(partyEntityQueryDao.findByKey("findIdsByAliasPartyType", b().a("aliases", alias).a("partyType", partyType).p()));
	}

	@Override
	@Cachable
	public PartyEntityPo getByIdPartyType4Cache(String entityId, String partyType) {
		return this.getByIdPartyType(entityId, partyType);
	}

	@Override
	public PartyEntityPo getByIdPartyType(String entityId, String partyType) {
		return transferPo(partyEntityQueryDao.getByKey("getIdByIdPartyType", b().a("entityId", entityId).a("partyType", partyType).p()));
	}

	@Override
	public List<PartyEntityPo> findByIdPartyType(List<String> entityIds, String partyType) {
		return transferPoList(partyEntityQueryDao.findByKey("findIdsByIdPartyType", b().a("entityIds", entityIds).a("partyType", partyType).p()));
	}

	@Override
	public List<PartyEntityPo> findByPathPartyType(String path, String partyType) {
		// Passes both the exact path and the path with "%" appended. For path "A.B", the query
		// receives "A.B" and "A.B%".
		return findByKey("findByPathPartyType", "findIdsByPathPartyType", b().a("path", path).a("pathlike", StringUtil.build(path, "%")).a("partyType", partyType).p());
	}
	
	@Override
	public List<PartyEntityPo> findByPathsPartyType(List<String> paths, List<String> pathlikes, String partyType) {
		return findByKey("findByPathsPartyType", "findIdsByPathsPartyType", b().a("paths", paths).a("pathlikes", pathlikes).a("partyType", partyType).p());
	}

	@Override
	public List<PartyEntityPo> findByPathDepthPartyType(String path, int depth, String partyType) {
		// Uses the same statements as findByPathPartyType and adds a depth parameter.
		return findByKey("findByPathPartyType", "findIdsByPathPartyType", b().a("path", path).a("pathlike", StringUtil.build(path, "%")).a("partyType", partyType).a("depth", depth).p());
	}

	@Override
	public List<PartyEntityPo> findByParentIdPartyType(String parentId, String partyType) {
		return findByKey("findByParentIdPartyType", "findIdsByParentIdPartyType", b().a("parentId", parentId).a("partyType", partyType).p());
	}
	
	@Override
	public List<String> findIdsByParentIdPartyType(String parentId, String partyType) {
		// Returns ids only, straight from the DAO, without loading entities.
		return partyEntityQueryDao.findIdsByParentIdPartyType(parentId, partyType);
	}

	@Override
	public List<PartyEntityPo> findByCurrEntityIdRelType(String entityId, String partyType, String partyRelType) {
		return findByKey("findByCurrEntityIdRelType", "findIdsByCurrEntityIdRelType", b().a("entityId", entityId).a("partyType", partyType).a("partyRelType", partyRelType).p());
	}

	@Override
	public List<PartyEntityPo> findByRelEntityIdRelType(String entityId, String partyType, String partyRelType) {
		return findByKey("findByRelEntityIdRelType", "findIdsByRelEntityIdRelType", b().a("entityId", entityId).a("partyType", partyType).a("partyRelType", partyRelType).p());
	}

	@Override
	public List<PartyEntityPo> findByRelEntityIdRelType(String entityId, List<String> exceptPartyRelType) {
		// No party type is given. The list supplies relation types to exclude rather than one to
		// match.
		return findByKey("findByRelEntityIdRelType", "findIdsByRelEntityIdRelType", b().a("entityId", entityId).a("exceptPartyRelType", exceptPartyRelType).p());
	}

	@Override
	public List<PartyEntityPo> findByCurrEntityAliasRelType(String alias, String partyType, String partyRelType) {
		return findByKey("findByCurrEntityAliasRelType", "findIdsByCurrEntityAliasRelType", b().a("alias", alias).a("partyType", partyType).a("partyRelType", partyRelType).p());
	}

	@Override
	public List<PartyEntityPo> findByRelEntityAliasRelType(String alias, String partyType, String partyRelType) {
		return findByKey("findByRelEntityAliasRelType", "findIdsByRelEntityAliasRelType", b().a("alias", alias).a("partyType", partyType).a("partyRelType", partyRelType).p());
	}

	@Override
	public PartyEntityPo getMainPost(String entityId) {
		// Looks up the main post of an entity with the MAIN_POST relation key and converts the
		// result through transferPo.
		return transferPo(partyEntityQueryDao.getByKey("getMainPostId", b().a("entityId", entityId).a("partyRelType", PartyRelType.MAIN_POST.key()).p()));
	}
	
	@Override
	public List<PartyEntityPo> findByAttrKeyValue(String key, Object value) {
        // Collects the party id of every attribute value matching key and value, then loads those
        // entities by id. The id list may repeat an id when one party has several matching values.
        List<PartyAttrValuePo> attrValues = partyAttrValueRepository.findByAttrKeyValue(key, value);
 
        List<String> partyIds = new ArrayList<String>();
        for (PartyAttrValuePo po : attrValues) {
            partyIds.add(po.getPartyID());
        }
        return this.findByIds(partyIds);
    }
	
	@Override
	public List<PartyEntityPo> findByUserAccount(String account) {
	    // Resolves an employee-type entity by alias, reloads it in full, and returns every entity
	    // related to it. No relation type is passed. The result is null, not an empty list, when
	    // no such employee exists.
	    PartyEntityPo partyEntityPo=partyEntityQueryDao.getByKey("getIdByAliasPartyType", b().a("alias", account).a("partyType", PartyType.EMPLOYEE.getValue()).p());
	    PartyEntityPo user = BeanUtils.isEmpty(partyEntityPo)?null:this.get(partyEntityPo.getId());
        if(BeanUtils.isEmpty(user)){
            return null;
        }
        return findByKey("findByRelEntityIdRelType", "findIdsByRelEntityIdRelType", b().a("entityId", user.getId()).p());
	}
	@Override
	public List<PartyEntityPo> findByUserId(String userId) {
	    // The same as findByUserAccount, but the employee is looked up by entity id.
	    PartyEntityPo partyEntityPo=partyEntityQueryDao.getByKey("getIdByIdPartyType", b().a("entityId", userId).a("partyType", PartyType.EMPLOYEE.getValue()).p());
        PartyEntityPo user = BeanUtils.isEmpty(partyEntityPo)?null:this.get(partyEntityPo.getId());
        if(BeanUtils.isEmpty(user)){
            return null;
        }
        return findByKey("findByRelEntityIdRelType", "findIdsByRelEntityIdRelType", b().a("entityId", user.getId()).p());
	}
	
	@Override
	public List<PartyEntityPo> findByUserIdPartyType(String userId, String partyType) {
		// Reads the employee record instead of relation rows. Organisations come from its single
		// group id, and positions from its comma-separated positions string. For example, "p1,p2"
		// loads p1 and p2. The result is null for a missing employee, a missing value, or any
		// other party type.
		PartyEmployeePo employee=partyEmployeeRepository.get(userId);
        if(BeanUtils.isEmpty(employee)){
            return null;
        }
        List<String> ids = new ArrayList<>();
        if (PartyType.ORG.getValue().equals(partyType)) {
        	if (BeanUtils.isEmpty(employee.getGroupID())) {
        		return null;
        	}
        	ids.add(employee.getGroupID());
			return findByIds(ids);
		} else if (PartyType.POSITION.getValue().equals(partyType)) {
			if (BeanUtils.isEmpty(employee.getPositions())) {
        		return null;
        	}
			ids.addAll(Arrays.asList(employee.getPositions().split(",")));
			return findByIds(ids);
		}
        return null;
	}
	
	@Override
	public List<PartyEntityPo> findByPartyType(String partyType) {
		return findByKey("findByPartyType", "findIdsByPartyType", b().a("partyType", partyType).p());
	}
	
	@Override
	public void isAliasExist(String entityId, String entityAlias, String entityType) {
		// 根据别名验证是否已存在
		PartyEntityPo old = null;
		// The property is read on every call, so a change to the setting applies without
		// reinjection. "global" (in any case) checks the alias across all types, and any other
		// value checks it within entityType.
		String uniqueType = AppUtil.getProperty("party.entity.alias.unique.type", "party_type");
		if ("global".equalsIgnoreCase(uniqueType)) {// 全局唯一
			old = partyEntityQueryDao.getByKey("getIdByAlias", entityAlias);
			old = BeanUtils.isEmpty(old) ? null : this.get(old.getId());
		} else {// 类型内唯一
			old = partyEntityQueryDao.getByKey("getIdByAliasPartyType", b().a("alias", entityAlias).a("partyType", entityType).p());
			old = BeanUtils.isEmpty(old) ? null : this.get(old.getId());
		}

		String errorMsg = "别名已存在";
		// A blank entityId means a new entity, so any existing holder of the alias is a conflict.
		// The message becomes an account-specific one when the holder is an employee.
		if (StringUtil.isEmpty(entityId) && BeanUtils.isNotEmpty(old)) {// 新建用户，别名已存在
			if (PartyType.EMPLOYEE.getValue().equalsIgnoreCase(old.getPartyType())) {
				errorMsg = StringUtil.build("账号(", entityAlias, ")已存在,请重新输入账号信息!");
			}
			throw new OrgException(errorMsg);
		}

		// For an update, the conflict counts only when the alias belongs to a different entity.
		// Matching the entity's own alias passes. The method returns normally when there is no
		// conflict.
		if (StringUtil.isNotEmpty(entityId) && BeanUtils.isNotEmpty(old) && !old.getId().equals(entityId)) {// 更新用户时，别名在数据库中存在，并且不是当前修改的用户时
			if (PartyType.EMPLOYEE.getValue().equalsIgnoreCase(old.getPartyType())) {
				errorMsg = StringUtil.build("账号(", entityAlias, ")已存在,请重新输入账号信息!");
			}
			throw new OrgException(errorMsg);
		}
	}
	
	@Override
	public Pair<Boolean, Object> isExistsOfPair(PartyEntityTbl entity) {
		QueryFilter queryFilter = new DefaultQueryFilter();
		queryFilter.addFilterWithRealValue("PARTY_ALIAS_", entity.getAlias(),entity.getAlias(), QueryOP.EQUAL);
		if("party_type".equalsIgnoreCase(this.uniqueType)){
			queryFilter.addFilterWithRealValue("PARTY_TYPE_", entity.getPartyType(),entity.getPartyType(), QueryOP.EQUAL);
		}
		if (StringUtil.isNotBlank(entity.getId())) {
			queryFilter.addFilterWithRealValue("ID_", entity.getId(),entity.getId(), QueryOP.NOT_EQUAL);
		}
		List<PartyEntityPo> datas = this.countExists(queryFilter);
		if (BeanUtils.isNotEmpty(datas)) {
			return Pair.of(true, entity);
		} else {
			return Pair.of(false, entity);
		}
	}
	
	@Override
	public List<PartyEntityTreePo> getTreeByTypeAndOid(String type, String oid, List<String> ids) {
		List<PartyEntityTreePo> groupTreeList = new ArrayList<PartyEntityTreePo>();
		if (StringUtil.isNotEmpty(type)) {
			String name = "参与者管理";
			List<PartyEntityPo> partyEntityList = new ArrayList<PartyEntityPo>();
			if (PartyType.ORG.getValue().equalsIgnoreCase(type)) {// 组织
				name = StringUtil.build(PartyType.ORG.getLabel(), "树");
				PartyEntityTreePo rootGroup = PartyEntityTreeBuilder.buildRoot(name);
				groupTreeList.add(rootGroup);
				partyEntityList = findRootOrgByType(type);
				List<PartyEntityPo> result = filterByIds(ids, partyEntityList);
				if (StringUtil.isNotBlank(oid)) {// 如果oid存在，则仅加载指定组织下的树
					groupTreeList.addAll(PartyEntityTreeBuilder.buildSub(result, oid));
				} else {
					groupTreeList.addAll(PartyEntityTreeBuilder.build(result));// 查询后转为树
				}
			} else if (PartyType.POSITION.getValue().equalsIgnoreCase(type)) {// 岗位
				name = StringUtil.build(PartyType.POSITION.getLabel(), "树");
				PartyEntityTreePo rootGroup = PartyEntityTreeBuilder.buildRoot(name);
				groupTreeList.add(rootGroup);
				partyEntityList = findRootPosByTypeAndOid(type, oid);
				List<PartyEntityPo> result = filterByIds(ids, partyEntityList);
				groupTreeList.addAll(PartyEntityTreeBuilder.build(result));
			}
		}
		return groupTreeList;
	}

	/**
	 * When ids is null or empty the input list is returned as is. Otherwise only the listed
	 * entities are kept, and their parentId is set to "0". That change is made on the same objects
	 * held by the caller's list.
	 */
	private List<PartyEntityPo> filterByIds(List<String> ids, List<PartyEntityPo> partyEntityList) {
		List<PartyEntityPo> result = new ArrayList<PartyEntityPo>();
		if(BeanUtils.isNotEmpty(ids)){
			for (PartyEntityPo partyEntityPo : partyEntityList) {
				if (ids.contains(partyEntityPo.getId())) {
					result.add(partyEntityPo);
				}
			}
			for (PartyEntityPo partyEntityPo : result) {
				partyEntityPo.setParentId("0");
			}
		}else{
			result = partyEntityList;
		}
		return result;
	}
	
	@Override
	public List<PartyEntityPo> findByAttrKeyValue(String key, Object value, String partyType) {
		List<PartyAttrValuePo> attrValues = partyAttrValueRepository.findByAttrKeyValue(key, value, partyType);
 
        List<String> partyIds = new ArrayList<String>();
        for (PartyAttrValuePo po : attrValues) {
            partyIds.add(po.getPartyID());
        }
        return this.findByIds(partyIds);
    }
	
	@Override
	public List<String> findByAttrKeyValue(Map<String, Object> map, String partyType){
		// 获取所有entityIds
		List<String> entityIds = PartyUtil.getIds(this.findByPartyType(partyType));
		List<PartyEntityPo> matched = null;
		String[] values=null;
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			// Each map value must be a String, because it is cast before being split on commas.
			values = ((String)entry.getValue()).split(",");
			for(String value : values){
				if(StringUtils.isNotEmpty(value)){
					matched = this.findByAttrKeyValue(entry.getKey(), value, partyType);
					entityIds.retainAll(PartyUtil.getIds(matched));
				}
			}
		}
		return entityIds;
	}

	@Override
	public List<PartyEntityTreePo> findByPath(List<String> orgIdList, String type) {
		List<PartyEntityTreePo> groupTreeList = new ArrayList<PartyEntityTreePo>();
		List<PartyEntityPo> partyEntityList = new ArrayList<PartyEntityPo>();
			if (StringUtil.isNotEmpty(type)) {
				List<PartyEntityPo> poList = this.findByIds(orgIdList);
				List<String> idsLike = new ArrayList<String>();
				for (PartyEntityPo po : poList) {
					idsLike.add(StringUtil.build(po.getPath(), "%"));
				}
				List<PartyEntityPo> partyEntityPos = findByKey("findByPath", "findIdsByPath", b().a("ids", idsLike).a("partyType", type).p());
				for(PartyEntityPo p :partyEntityPos){
					partyEntityList.add(this.get(p.getId()));
				}	
			}
		String name = "";
		if (PartyType.ORG.getValue().equals(type)) {
			name = StringUtil.build(PartyType.ORG.getLabel(), "树");
		}
		
		else if (PartyType.POSITION.getValue().equals(type)) {
			name = StringUtil.build(PartyType.POSITION.getLabel(), "树");
		}
		groupTreeList = PartyEntityTreeBuilder.buildTreeNoRoot(partyEntityList, name);
		return groupTreeList;
	}
	
	
	
	@Override
	public List<PartyEntityTreePo> findTreeByIds(List<String> ids,String partyType,boolean needRoot) {
		List<PartyEntityPo> entitys = (List<PartyEntityPo>) BeanUtils.copy(findByIds(ids));
		List<PartyEntityTreePo> entityTree;
		if(needRoot){
		  // 需要获取root节点
          String name ="";
          if(partyType.equals(PartyType.ORG.getValue())){
              name = StringUtil.build(PartyType.ORG.getLabel(), "树");
          }else if(partyType.equals(PartyType.POSITION.getValue())){
              name = StringUtil.build(PartyType.POSITION.getLabel(), "树");
          }
          entityTree = PartyEntityTreeBuilder.buildTreeNoRoot(entitys, name);
		}else{
		  entityTree =PartyEntityTreeBuilder.build(entitys);
		  
		}
		return entityTree;
	}

	@Override
	public List<PartyEntityTreePo> findTreeByTypeAndFliterOrgJson(String type, List<String> ids) {
		List<PartyEntityTreePo> groupTreeList = new ArrayList<PartyEntityTreePo>();
		List<PartyEntityPo> partyEntityList = null;
		if (StringUtil.isNotEmpty(type)) {
			if (PartyType.ORG.getValue().equals(type)) {// 组织
				partyEntityList = findRootOrgByType(type);// 查询所有
			} else {// 岗位,用户组,角色
				partyEntityList = findRootPositionByTypeAndFilterOrg(type);// 查询所有
			}
		}
		List<PartyEntityPo> result = filterByIds(ids, partyEntityList);
		// 转为树
		groupTreeList = PartyEntityTreeBuilder.buildFilter(result);
		String name = "参与者管理";
		if (PartyType.ORG.getValue().equalsIgnoreCase(type)) {
			name = StringUtil.build(PartyType.ORG.getLabel(), "树");
		} else if (PartyType.POSITION.getValue().equalsIgnoreCase(type)) {
			name = StringUtil.build(PartyType.POSITION.getLabel(), "树");
		}
		PartyEntityTreePo rootGroup = PartyEntityTreeBuilder.buildRoot(name);
		groupTreeList.add(rootGroup);
		return groupTreeList;
	}

	private List<PartyEntityPo> findRootPositionByTypeAndFilterOrg(String type) {
		// An empty string is passed as the id-only query name.
		return findByKey("findRootPositionByTypeAndFilterOrg", "", b().a("partyType", type).p());
	}

	@Override
	public long getMaxSNByPartyTypeAndDepth(String partyType, int depth, String parentId) {
		parentId = StringUtil.isBlank(parentId) ? "0" : parentId;
		String cacheKey = StringUtil.build(partyType, ".", depth, ".", parentId);
		long maxSn = getMaxSnByCache(cacheKey);
		if (maxSn == -1) {
			maxSn = partyEntityQueryDao.getMaxSNByPartyTypeAndDepth(partyType, depth, parentId);
		}
		// The incremented value is written back only when caching is enabled and not skipped.
		// Otherwise every call goes to the DAO.
		if (! isSkipCache() && isCacheOpenning())
            getCache().set(getCacheName(), cacheKey, maxSn + 1);
		return maxSn + 1;
	}
	
	/**
	 * Returns -1 as the "not found" marker when caching is off or skipped, or when no value is
	 * cached. Any cached value must be a Long.
	 */
	private long getMaxSnByCache(String cacheKey) {
		if (! isSkipCache() && isCacheOpenning()) {
			CacheObject cacheObject = getCache().get(getCacheName(), cacheKey, isCacheNullObject());
			Long cachedSn = (Long) cacheObject.getValue();
			if(BeanUtils.isNotEmpty(cachedSn)){
				return cachedSn;
			}
		}

		return -1L;
	}

	@Override
	public List<PartyEntityPo> findIdsByPath(List<String> pathLikes, String partyType) {
		return findByKey("findByPath", "findIdsByPath", b().a("ids", pathLikes).a("partyType", partyType).p());
	}

	@Override
	public Map<String, Map<String, Object>> findByNames(List<String> userNames, List<String> orgNames,
			List<String> roleNames, List<String> posNames) {
		Map<String,Map<String,Object>> result = new HashMap<String, Map<String,Object>>();
		transferByNames(result,userNames,PartyType.EMPLOYEE.getValue(),"userData");
		transferByNames(result,orgNames,PartyType.ORG.getValue(),"orgData");
		transferByNames(result,roleNames,PartyType.ROLE.getValue(),"roleData");
		transferByNames(result,posNames,PartyType.POSITION.getValue(),"posData");
		return result;
	}

	/**
	 * For each name, runs a contains-style search ("%name%") within the party type. It maps each
	 * hit to id, name, alias and partyType, and stores the list under the name. A name repeated in
	 * the input overwrites its earlier entry.
	 */
	public void transferByNames(Map<String, Map<String, Object>> result, List<String> names, String partyType, String key) {
		if(BeanUtils.isNotEmpty(names)){
			Map<String,Object> dataByName =new HashMap<String,Object>();
			for(String name : names){
			  List<Map<String,String>> tempData = new ArrayList<Map<String,String>>();
			  List<PartyEntityPo> list = findByKey("findByName", "findIdsByName", b().a("name",StringUtil.build("%"+name+"%")).a("partyType", partyType).p());
			  for (PartyEntityPo entity : list) {
	              Map<String,String> map = new HashMap<String,String>();
	              map.put("id",entity.getId());
	              map.put("name",entity.getName());
	              map.put("alias",entity.getAlias());
	              map.put("partyType",entity.getPartyType());
	              tempData.add(map);
	          }
			  dataByName.put(name, tempData);
			}
			result.put(key, dataByName);
		}
	}

	@Override
	public List<PartyEntityPo> findByIdsNoStatus(List<String> ids) {
		return partyEntityQueryDao.findByIdsNoStatus(ids);
	}

	@Override
	public List<String> findIdsOfChildrenByPath(String id) {
		// A null or empty id returns an empty list without querying.
		if (StringUtil.isEmpty(id)) {
			return new ArrayList<String>();
		} else {
			return partyEntityQueryDao.findIdsOfChildrenByPath(id);
		}
	}

	@Override
	public String getRootIdByIdPath(String id) {
		PartyEntityPo entity = get(id);
		if (BeanUtils.isNotEmpty(entity)) {
			String path = entity.getPath();
			if (StringUtil.isNotEmpty(path)) {
				String[] arr = path.split("\\.");
				if (BeanUtils.isNotEmpty(arr) && StringUtil.isNotEmpty(arr[0])) {
					return arr[0];
				}
			}
		}
		return null;
	}

	@Override
	public String[] findParentIds(String id) {
		PartyEntityPo entity = get(id);
		if (BeanUtils.isNotEmpty(entity)) {
			String path = entity.getPath();
			if (StringUtil.isNotEmpty(path)) {
				return path.split("\\.");
			}
		}
		return null;
	}
}
