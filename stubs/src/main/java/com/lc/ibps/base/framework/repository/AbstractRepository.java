// Replacement of the outside framework class: loads rows through the query DAO, with an optional row cache.
package com.lc.ibps.base.framework.repository;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.cache.ICache;
import com.lc.ibps.base.framework.helper.MapBuilder;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.persistence.entity.PO;

public abstract class AbstractRepository<PK extends Serializable, P extends PO<PK>, D> implements IRepository<PK, P, D> {
	private static final ThreadLocal<Boolean> FOR_UPDATE = new ThreadLocal<Boolean>();

	public abstract Class<P> getPoClass();

	protected abstract IQueryDao<PK, P> getQueryDao();

	public String getInternalCacheName() {
		return "ibps";
	}

	public String getShortCacheName() {
		return getInternalCacheName() + ".short";
	}

	public String getInternalType() {
		return getPoClass().getName();
	}

	public String getInternalElasticsearchIndex() {
		return null;
	}

	/** Hook run on every row loaded by id. */
	public void getInternal(P po) {
	}

	@Override
	public P get(PK id) {
		if (id == null) {
			return null;
		}
		String key = getInternalType() + ":" + id;
		if (!isSkipCache() && isCacheOpenning()) {
			@SuppressWarnings("unchecked")
			P cached = (P) getCache().get(getCacheName(), key).getValue();
			if (cached != null) {
				return cached;
			}
		}
		P po = getReal(id);
		if (po != null && !isSkipCache() && isCacheOpenning()) {
			getCache().set(getCacheName(), key, po);
		}
		return po;
	}

	@Override
	public P getReal(PK id) {
		P po = getQueryDao().get(id);
		if (po != null) {
			getInternal(po);
		}
		return po;
	}

	@Override
	public List<P> findByIds(List<PK> ids) {
		if (ids == null || ids.isEmpty()) {
			return new ArrayList<P>();
		}
		return getQueryDao().findByIds(ids);
	}

	@Override
	public List<P> findAll() {
		return getQueryDao().findAll();
	}

	@Override
	public List<P> query(QueryFilter filter) {
		return getQueryDao().query(filter);
	}

	/** The rows matching the filter; non-empty means they exist. */
	public List<P> countExists(QueryFilter filter) {
		return getQueryDao().query(filter);
	}

	@Override
	public void setForUpdate() {
		FOR_UPDATE.set(Boolean.TRUE);
	}

	@Override
	public void removeForUpdate() {
		FOR_UPDATE.remove();
	}

	/** Runs key; with no key, runs idsKey and loads each row by id. */
	public List<P> findByKey(String key, String idsKey, Map<String, Object> params) {
		if (StringUtil.isNotEmpty(key)) {
			return getQueryDao().findByKey(key, params);
		}
		return transferPoList(getQueryDao().findByKey(idsKey, params));
	}

	public List<P> queryByKey(String key, String idsKey, QueryFilter filter) {
		if (StringUtil.isNotEmpty(key)) {
			return getQueryDao().queryByQueryFilter(key, filter);
		}
		return transferPoList(getQueryDao().queryByQueryFilter(idsKey, filter));
	}

	/** The full row of po's id, or null. */
	public P transferPo(P po) {
		return po == null ? null : get(po.getId());
	}

	public List<P> transferPoList(List<P> pos) {
		List<P> list = new ArrayList<P>();
		if (pos != null) {
			for (P po : pos) {
				P full = transferPo(po);
				if (full != null) {
					list.add(full);
				}
			}
		}
		return list;
	}

	public MapBuilder b() {
		return new MapBuilder();
	}

	public ICache getCache() {
		return AppUtil.getBean(ICache.class);
	}

	public String getCacheName() {
		return getInternalCacheName();
	}

	/** Reads for update skip the cache. */
	public boolean isSkipCache() {
		return Boolean.TRUE.equals(FOR_UPDATE.get());
	}

	public boolean isCacheOpenning() {
		return AppUtil.getProperty("ibps.cache.enabled", Boolean.class, Boolean.FALSE);
	}

	public boolean isCacheNullObject() {
		return false;
	}
}
