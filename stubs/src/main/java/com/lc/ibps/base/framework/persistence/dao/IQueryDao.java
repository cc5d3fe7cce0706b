// Replacement of the outside framework type: the read side of a DAO.
package com.lc.ibps.base.framework.persistence.dao;

import java.io.Serializable;
import java.util.List;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.framework.persistence.entity.PO;

public interface IQueryDao<PK extends Serializable, P extends PO<PK>> {
	P get(PK id);

	List<P> findByIds(List<PK> ids);

	List<P> findAll();

	List<P> query(QueryFilter filter);

	P getByKey(String key, Object param);

	List<P> findByKey(String key);

	List<P> findByKey(String key, Object param);

	List<P> findByKey(String key, Object param, Page page);

	<T> List<T> findList(String key, Object param);

	Integer countByKey(String key, Object param);

	List<P> queryByQueryFilter(String key, QueryFilter filter);

	List<P> query(String key);

	List<P> query(String key, Object param);

	List<P> query(String key, Object param, Page page);
}
