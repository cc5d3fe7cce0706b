// Replacement of the outside framework class: writes through the namespace's MyBatis statements, in the tenant in force.
package com.lc.ibps.base.db.ddd.dao;

import java.io.Serializable;
import java.util.List;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.entity.PO;
import com.lc.ibps.base.framework.validation.impl.UniquePropertyValidator;
import com.lc.ibps.base.saas.context.TenantContext;

public abstract class MyBatisDaoImpl<PK extends Serializable, P extends PO<PK>> extends MyBatisSupport implements IDao<PK, P> {
	private static final long serialVersionUID = 1L;

	private final UniquePropertyValidator uniquePropertyValidator = new UniquePropertyValidator();

	/** While a tenant is in force, a row written takes that tenant. */
	@Override
	public void create(P po) {
		if (TenantContext.isInTenant()) {
			BeanWrapper bean = PropertyAccessorFactory.forBeanPropertyAccess(po);
			if (bean.isWritableProperty("tenantId")) {
				bean.setPropertyValue("tenantId", TenantContext.getCurrentTenantId());
			}
		}
		uniquePropertyValidator.validate(po, true);
		sqlSessionTemplate().insert(statement("create"), po);
	}

	@Override
	public void update(P po) {
		uniquePropertyValidator.validate(po, false);
		sqlSessionTemplate().update(statement("update"), po);
	}

	@Override
	public void delete(PK id) {
		sqlSessionTemplate().delete(statement("delete"), id);
	}

	@Override
	public void createBatch(List<P> pos) {
		for (P po : pos) {
			create(po);
		}
	}

	@Override
	public void updateBatch(List<P> pos) {
		for (P po : pos) {
			update(po);
		}
	}

	@Override
	public void updateByKey(String key, Object param) {
		sqlSessionTemplate().update(statement(key), param);
	}

	@Override
	public void deleteByKey(String key, Object param) {
		sqlSessionTemplate().delete(statement(key), param);
	}

	@Override
	public UniquePropertyValidator uniquePropertyValidator() {
		return uniquePropertyValidator;
	}

	@Override
	public UniquePropertyValidator getUniquePropertyValidator() {
		return uniquePropertyValidator;
	}
}
