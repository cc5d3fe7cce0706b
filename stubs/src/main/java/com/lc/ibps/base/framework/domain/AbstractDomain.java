// Replacement of the outside framework class: writes a domain's rows through its DAO and evicts their cache keys.
package com.lc.ibps.base.framework.domain;

import java.io.Serializable;
import java.util.List;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.framework.cache.ICache;
import com.lc.ibps.base.framework.helper.MapBuilder;
import com.lc.ibps.base.framework.id.UniqueIdUtil;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.persistence.entity.PO;

public abstract class AbstractDomain<PK extends Serializable, P extends PO<PK>> implements Serializable {
	private static final long serialVersionUID = 1L;

	private transient volatile boolean initialized;

	/** Configures the DAO (e.g. its unique validator); run once, on first use of getDao(). */
	protected abstract void init();

	public abstract Class<P> getPoClass();

	protected abstract IDao<PK, P> getInternalDao();

	protected abstract IQueryDao<PK, P> getInternalQueryDao();

	public String getInternalCacheName() {
		return "ibps";
	}

	public String getShortCacheName() {
		return getInternalCacheName() + ".short";
	}

	public String getInternalType() {
		return getPoClass().getName();
	}

	protected boolean isCreateEvictable() {
		return false;
	}

	public IDao<PK, P> getDao() {
		if (!initialized) {
			synchronized (this) {
				if (!initialized) {
					initialized = true;
					init();
				}
			}
		}
		return getInternalDao();
	}

	@SuppressWarnings("unchecked")
	private void ensureId(P po) {
		if (BeanUtils.isEmpty(po.getId())) {
			po.setId((PK) UniqueIdUtil.getId());
		}
	}

	public void create(P po) {
		ensureId(po);
		getDao().create(po);
		if (isCreateEvictable()) {
			evictByKeyPrefix();
		}
	}

	public void update(P po) {
		updateInternal(po);
		evict(po.getId());
	}

	protected void updateInternal(P po) {
		getDao().update(po);
	}

	public void delete(PK id) {
		deleteInternal(id);
		evict(id);
	}

	protected void deleteInternal(PK id) {
		getDao().delete(id);
	}

	@SuppressWarnings("unchecked")
	public void deleteByIds(PK... ids) {
		for (PK id : ids) {
			delete(id);
		}
	}

	/** Runs a bulk delete statement (all ids at once; n is the batch size callers suggest), then evicts the ids. */
	public void deleteByIds(String key, Object params, List<PK> ids, Integer n) {
		getDao().deleteByKey(key, params);
		evict(ids);
	}

	public void save(P po) {
		if (BeanUtils.isEmpty(po.getId())) {
			create(po);
		} else {
			update(po);
		}
	}

	public void createBatch(List<P> pos) {
		for (P po : pos) {
			ensureId(po);
		}
		getDao().createBatch(pos);
	}

	public void updateBatch(List<P> pos) {
		getDao().updateBatch(pos);
		for (P po : pos) {
			evict(po.getId());
		}
	}

	/** Runs a named update statement for one row and evicts it. */
	public void update(String key, PK id, Object params) {
		getDao().updateByKey(key, params);
		evict(id);
	}

	/** Runs a named bulk update statement; the caller evicts the ids. */
	public void updateInternal(String key, List<PK> ids, Object params) {
		getDao().updateByKey(key, params);
	}

	private String key(PK id) {
		return getInternalType() + ":" + id;
	}

	public void evict(PK id) {
		getCache().evict(getCacheName(), key(id));
	}

	public void evict(PK[] ids) {
		for (PK id : ids) {
			evict(id);
		}
	}

	public void evict(List<PK> ids) {
		if (ids != null) {
			for (PK id : ids) {
				evict(id);
			}
		}
	}

	/** Evicts the row; with shortCache, also its entry in the short region. */
	public void evict(PK id, boolean shortCache, Object extra) {
		getCache().evict(getCacheName(), key(id));
		if (shortCache) {
			getCache().evict(getShortCacheName(), key(id));
		}
	}

	/** Clears the region's cached lists (keys under "list:"). */
	public void evictByKeyPrefix() {
		evictByKeyPrefix("list:");
	}

	public void evictByKeyPrefix(String prefix) {
		getCache().evictByKeyPrefix(getCacheName(), prefix);
	}

	public ICache getCache() {
		return AppUtil.getBean(ICache.class);
	}

	public String getCacheName() {
		return getInternalCacheName();
	}

	public MapBuilder b() {
		return new MapBuilder();
	}
}
