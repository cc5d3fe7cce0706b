// Replacement of the outside framework type: the read side of a domain's rows.
package com.lc.ibps.base.framework.repository;

import java.io.Serializable;
import java.util.List;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.framework.persistence.entity.PO;

public interface IRepository<PK extends Serializable, P extends PO<PK>, D> {
	P get(PK id);

	P getReal(PK id);

	List<P> findByIds(List<PK> ids);

	List<P> findAll();

	List<P> query(QueryFilter filter);

	void setForUpdate();

	void removeForUpdate();
}
