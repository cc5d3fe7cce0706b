/*
 * Checks whether any other record already holds one of an employee's values in the configured
 * unique columns. isExists runs one count query per non-blank column and stops at the first hit.
 * It switches to the default data source with tenant filtering ignored for these queries. In
 * finally it restores the tenant data source and clears the ignore flag, so the switch is undone
 * on every exit, including an early true or an exception.
 */
package com.lc.ibps.org.party.repository.impl;

import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.datasource.dynamic.DbContextHolder;
import com.lc.ibps.base.datasource.util.DbUtil;
import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.base.framework.table.model.Column;
import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.org.party.domain.PartyUnique;
import com.lc.ibps.org.party.persistence.dao.PartyUniqueQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.persistence.entity.PartyUniquePo;
import com.lc.ibps.org.party.repository.PartyUniqueRepository;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

import cn.hutool.core.bean.BeanUtil;

@Repository
public class PartyUniqueRepositoryImpl extends AbstractRepository<String, PartyUniquePo, PartyUnique> implements PartyUniqueRepository {
	@Resource
	@Lazy
	private PartyUniqueQueryDao partyUniqueQueryDao;

	@Override
	public Class<PartyUniquePo> getPoClass() {
		return PartyUniquePo.class;
	}

	@Override
	protected IQueryDao<String, PartyUniquePo> getQueryDao() {
		return partyUniqueQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	/** Each non-blank column counts alone; runs on the default data source outside tenant filtering, then restores it. */
	@Override
	public boolean isExists(PartyEmployeePo po, List<Column> uniqueProperties) {
		try {
			TenantContext.ignore();
			DbContextHolder.setDefaultDataSource();
			for (Column column : uniqueProperties) {
				// Reads the bean field named by column.getName(). A field that is not a String
				// throws ClassCastException.
				String value = (String) BeanUtil.getFieldValue(po, column.getName());
				if (StringUtil.isBlank(value)) {
					continue;
				}
				DefaultQueryFilter filter = new DefaultQueryFilter();
				// The filter uses the database column from column.getColumn(). For example, field
				// account with column ACCOUNT_ and value "zs" gives ACCOUNT_ = 'zs'.
				filter.addFilterWithRealValue(column.getColumn(), value, value, QueryOP.EQUAL);
				// A non-null id excludes the record's own row, so re-saving an unchanged record
				// does not match itself. A new record with a null id is checked against all rows.
				if (po.getId() != null) {
					filter.addFilterWithRealValue("ID_", po.getId(), po.getId(), QueryOP.NOT_EQUAL);
				}
				if (!countExists(filter).isEmpty()) {
					return true;
				}
			}
			return false;
		} finally {
			DbContextHolder.setDataSource(TenantContext.getTenantDsAlias(), DbUtil.getCurDBtype());
			TenantContext.clearIgnore();
		}
	}
}
