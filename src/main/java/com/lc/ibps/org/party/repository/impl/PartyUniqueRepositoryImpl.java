package com.lc.ibps.org.party.repository.impl;

import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.datasource.dynamic.DbContextHolder;
import com.lc.ibps.base.datasource.util.DbUtil;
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

	/**
	 * Each non-blank column counts alone. The unique rows live in the default data source outside
	 * tenant filtering, as they are written; the tenant's data source is restored afterwards.
	 */
	@Override
	public boolean isExists(PartyEmployeePo po, List<Column> uniqueProperties) {
		try {
			TenantContext.ignore();
			DbContextHolder.setDefaultDataSource();
			for (Column column : uniqueProperties) {
				Object value = BeanUtil.getFieldValue(po, column.getName());
				if (BeanUtils.isEmpty(value) || value.toString().trim().isEmpty()) {
					continue;
				}
				if (partyUniqueQueryDao.countByKey("countByColumn", b().a("column", column.getColumn()).a("value", value).a("id", po.getId()).p()) > 0) {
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
