// Replacement of the outside framework class: loads rows through the query DAO; the row cache is off.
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

	/** Hook run on every row loaded. */
	public void getInternal(P po) {
	}

	/** Runs getInternal on each row of the list. */
	protected List<P> internal(List<P> pos) {
		if (pos != null) {
			pos.forEach(this::getInternal);
		}
		return pos;
	}

	@Override
	public P get(PK id) {
		return id == null ? null : getReal(id);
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
		return internal(getQueryDao().findByIds(ids));
	}

	@Override
	public List<P> findAll() {
		return internal(getQueryDao().findAll());
	}

	@Override
	public List<P> query(QueryFilter filter) {
		return internal(getQueryDao().query(filter));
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
			return internal(getQueryDao().findByKey(key, params));
		}
		return transferPoList(getQueryDao().findByKey(idsKey, params));
	}

	public List<P> queryByKey(String key, String idsKey, QueryFilter filter) {
		if (StringUtil.isNotEmpty(key)) {
			return internal(getQueryDao().queryByQueryFilter(key, filter));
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

	/** The row cache stays off: every read goes to the database. */
	public boolean isCacheOpenning() {
		return false;
	}

	public boolean isCacheNullObject() {
		return false;
	}
}
