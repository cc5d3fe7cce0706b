/*
 * Fallback SpiUserService. Boolean checks return false, update, cache and relation calls do
 * nothing, and tenant, list and application lookups return null. Only the three user lookups do
 * real work. Each one suspends tenant filtering, switches to the default data source and queries.
 * In finally it restores the tenant's data source and clears the ignore flag, and any exception is
 * rethrown wrapped in BaseException.
 */
package com.lc.ibps.org.spi.impl;

import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.datasource.dynamic.DbContextHolder;
import com.lc.ibps.base.datasource.util.DbUtil;
import com.lc.ibps.base.framework.model.OperatorParamter;
import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.hanyang.persistence.entity.ApplicationPo;
import com.lc.ibps.org.executor.LoginExecutors;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;
import com.lc.ibps.org.party.repository.DefaultPartyUserRepository;
import com.lc.ibps.org.spi.SpiUserService;

import java.util.List;
import java.util.Map;

public class DefaultSpiUserService implements SpiUserService {
	@Override
	public boolean isDefault() {
		return true;
	}

	@Override
	public boolean isTenantAdmin(String account, OperatorParamter... parameters) {
		// Without a tenant provider, no account counts as a tenant admin, project admin or tenant
		// user.
		return false;
	}

	@Override
	public boolean isProjectAdmin(String projectId, String userId) {
		return false;
	}

	@Override
	public boolean isTenantUser(String mobile, OperatorParamter... parameters) {
		return false;
	}

	/**
	 * This method and the other void operations below are no-ops, so callers get neither an error
	 * nor an effect.
	 */
	@Override
	public void updateTenantPassword(String mobile, String password, OperatorParamter... parameters) {

	}

	@Override
	public void updateTenantPassword(String tenantId, String account, String password, OperatorParamter... parameters) {

	}

	@Override
	public void updateTenantAdminPassword(String id, OperatorParamter... parameters) {

	}

	@Override
	public void cleanTenantAdminCache(String id) {

	}

	@Override
	public void cleanTenantCache(String id) {

	}

	@Override
	public void updateEmployeeForTenant(String tenantId, String id, OperatorParamter... parameters) {

	}

	@Override
	public List<Map> findAllPassed() {
		// Returns null rather than an empty list, so callers must null-check the result.
		return null;
	}
	
	@Override
	public PartyUserPo getByAccount(String account, OperatorParamter... parameters) {
		try {
			// ignore() is paired with clearIgnore() in finally, so tenant filtering is suspended
			// only for the duration of this lookup.
			TenantContext.ignore();
			// User records are read from the default data source, not from the current tenant's
			// data source.
			DbContextHolder.setDefaultDataSource();
			return LoginExecutors.login(account, parameters);
		} catch (Exception e) {
			// Any failure during the switch or the lookup is rethrown wrapped in BaseException.
			throw new BaseException(e);
		} finally {
			// Switches back to the data source named by the current tenant alias, using the
			// current database type.
			DbContextHolder.setDataSource(TenantContext.getTenantDsAlias(), DbUtil.getCurDBtype());
			TenantContext.clearIgnore();
		}
	}

	@Override
	public PartyUserPo getByHyThirdPlatformAccount(String platformCode, String account) {
		// This class declares no fields, so the repository is fetched from the application context
		// on each call.
		DefaultPartyUserRepository defaultPartyUserRepository = AppUtil.getBean(DefaultPartyUserRepository.class);
		try {
			TenantContext.ignore();
			DbContextHolder.setDefaultDataSource();
			// The for-update flag is set only around this query; removeForUpdate in finally clears
			// it even when the query throws.
			defaultPartyUserRepository.setForUpdate();
			return defaultPartyUserRepository.getByHyThirdPlatformAccount(platformCode, account);
		} catch (Exception e) {
			throw new BaseException(e);
		} finally {
			DbContextHolder.setDataSource(TenantContext.getTenantDsAlias(), DbUtil.getCurDBtype());
			TenantContext.clearIgnore();
			defaultPartyUserRepository.removeForUpdate();
		}
	}

	@Override
	public PartyUserPo getByHyThirdPlatformUserId(String platformCode, String id) {
		DefaultPartyUserRepository defaultPartyUserRepository = AppUtil.getBean(DefaultPartyUserRepository.class);
		try {
			TenantContext.ignore();
			DbContextHolder.setDefaultDataSource();
			defaultPartyUserRepository.setForUpdate();
			// Same sequence as the account lookup, but keyed by the platform's user id.
			return defaultPartyUserRepository.getByHyThirdPlatformUserId(platformCode, id);
		} catch (Exception e) {
			throw new BaseException(e);
		} finally {
			DbContextHolder.setDataSource(TenantContext.getTenantDsAlias(), DbUtil.getCurDBtype());
			TenantContext.clearIgnore();
			defaultPartyUserRepository.removeForUpdate();
		}
	}

	@Override
	public ApplicationPo getApplicationByCode(String code, String userId) {
		return null;
	}

	@Override
	public PartyUserPo get(String id, OperatorParamter... parameters) {
		// The operator parameters are not used here; only the id reaches the repository.
		DefaultPartyUserRepository defaultPartyUserRepository = AppUtil.getBean(DefaultPartyUserRepository.class);
		try {
			TenantContext.ignore();
			DbContextHolder.setDefaultDataSource();
			defaultPartyUserRepository.setForUpdate();
			return defaultPartyUserRepository.get(id);
		} catch (Exception e) {
			throw new BaseException(e);
		} finally {
			DbContextHolder.setDataSource(TenantContext.getTenantDsAlias(), DbUtil.getCurDBtype());
			TenantContext.clearIgnore();
			defaultPartyUserRepository.removeForUpdate();
		}
	}

	@Override
	public Map<String, Object> getMainTenantByAccount(String account) {
		// Tenant lookups have no data source in this fallback and return null.
		return null;
	}

	@Override
	public List<Map> findTenantByAccount(String account) {
		return null;
	}

	@Override
	public Map<String, Object> getMainTenantByUserId(String userId) {
		return null;
	}

	@Override
	public List<Map> findTenantByUserId(String userId) {
		return null;
	}

	/**
	 * Tenant-user relation changes are ignored here.
	 */
	@Override
	public void saveTenantUserRelation(String tenantId, String account, OperatorParamter... parameters) {

	}

	@Override
	public void removeTenantUserRelation(String tenantId, String id, OperatorParamter... parameters) {

	}
}
