// Replacement of the outside framework class: reads through the namespace's MyBatis statements.
package com.lc.ibps.base.db.ddd.dao;

import java.io.Serializable;
import java.util.List;

import org.apache.ibatis.session.RowBounds;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.persistence.entity.PO;

public abstract class MyBatisQueryDaoImpl<PK extends Serializable, P extends PO<PK>> extends MyBatisSupport implements IQueryDao<PK, P> {
	private static final long serialVersionUID = 1L;

	@Override
	public P get(PK id) {
		return getByKey("get", id);
	}

	@Override
	public List<P> findByIds(List<PK> ids) {
		return findByKey("findByIds", b().a("ids", ids).p());
	}

	@Override
	public List<P> findAll() {
		return findByKey("findAll");
	}

	@Override
	public List<P> query(QueryFilter filter) {
		return queryByQueryFilter("query", filter);
	}

	@Override
	public P getByKey(String key, Object param) {
		List<P> list = findByKey(key, param);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<P> findByKey(String key) {
		return findByKey(key, null);
	}

	@Override
	public List<P> findByKey(String key, Object param) {
		return sqlSessionTemplate().selectList(statement(key), param);
	}

	@Override
	public List<P> findByKey(String key, Object param, Page page) {
		if (page == null) {
			return findByKey(key, param);
		}
		return sqlSessionTemplate().selectList(statement(key), param, new RowBounds(page.getStartIndex(), page.getLimit()));
	}

	@Override
	public <T> List<T> findList(String key, Object param) {
		return sqlSessionTemplate().selectList(statement(key), param);
	}

	@Override
	public Integer countByKey(String key, Object param) {
		Number count = sqlSessionTemplate().selectOne(statement(key), param);
		return count == null ? 0 : count.intValue();
	}

	@Override
	public List<P> queryByQueryFilter(String key, QueryFilter filter) {
		return findByKey(key, filter.getParams(), filter.getPage());
	}

	@Override
	public List<P> query(String key) {
		return findByKey(key);
	}

	@Override
	public List<P> query(String key, Object param) {
		return findByKey(key, param);
	}

	@Override
	public List<P> query(String key, Object param, Page page) {
		return findByKey(key, param, page);
	}
}
