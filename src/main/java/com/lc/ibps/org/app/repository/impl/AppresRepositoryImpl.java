/*
 * Repository that reads application resource rows (AppresPo) through the lazily injected
 * AppresQueryDao, using named query keys with parameter maps built by b().a(...).p(). Its cache
 * region is "ibps.res", the same name the resource domains use.
 */
package com.lc.ibps.org.app.repository.impl;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.app.domain.Appres;
import com.lc.ibps.org.app.persistence.dao.AppresQueryDao;
import com.lc.ibps.org.app.persistence.entity.AppresPo;
import com.lc.ibps.org.app.repository.AppresRepository;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Repository
public class AppresRepositoryImpl extends AbstractRepository<String, AppresPo, Appres> implements AppresRepository {
	@Resource
	@Lazy
	private AppresQueryDao appresQueryDao;

	/** Prefix of the per-user/role resource list keys in the "ibps.res" region. */
	public static String createUserRoleResourcesCacheKeyPrefix() {
		// Static, so callers can form or evict these keys without holding the repository bean.
		return "userRoleAppres:";
	}

	@Override
	public Class<AppresPo> getPoClass() {
		return AppresPo.class;
	}

	@Override
	protected IQueryDao<String, AppresPo> getQueryDao() {
		return appresQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.res";
	}

	@Override
	public AppresPo findBySystemIdAlias(String systemId, String alias) {
		// Both systemId and alias go into one map for "getIdBySystemIdAlias"; the fetched row
		// passes through transferPo before it is returned.
		return transferPo(appresQueryDao.getByKey("getIdBySystemIdAlias", b().a("systemId", systemId).a("alias", alias).p()));
	}

	@Override
	public Integer isSnExists(AppresPo po) {
		// Returns the raw count for this sn, system, parent and id, so each caller decides what
		// count means taken.
		return appresQueryDao.countByKey("isSnExists",
				b().a("sn", po.getSn()).a("systemId", po.getSystemId()).a("parentId", po.getParentId()).a("id", po.getId()).p());
	}

	@Override
	public Integer getMaxSn(String systemId, String parentId) {
		// Every caller passes the kind "app", not the rows' system id, so only the parent counts.
		return appresQueryDao.countByKey("getMaxSn", parentId);
	}

	@Override
	public List<AppresPo> findByPath(String id) {
		return appresQueryDao.findByKey("findByPath", id);
	}

	@Override
	public List<AppresPo> findNullType() {
		return appresQueryDao.findByKey("findNullType");
	}
}
