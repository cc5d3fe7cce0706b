// Replacement of the outside framework type: the write side of a DAO.
package com.lc.ibps.base.framework.persistence.dao;

import java.io.Serializable;
import java.util.List;

import com.lc.ibps.base.framework.persistence.entity.PO;
import com.lc.ibps.base.framework.validation.impl.UniquePropertyValidator;

public interface IDao<PK extends Serializable, P extends PO<PK>> {
	void create(P po);

	void update(P po);

	void delete(PK id);

	void createBatch(List<P> pos);

	void updateBatch(List<P> pos);

	void updateByKey(String key, Object param);

	void deleteByKey(String key, Object param);

	UniquePropertyValidator uniquePropertyValidator();

	UniquePropertyValidator getUniquePropertyValidator();
}
