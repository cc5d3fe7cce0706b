/*
 * Service-provider contract for user and tenant data. It covers lookups by account, id or
 * third-party platform identity that return PartyUserPo, tenant membership queries, password and
 * cache maintenance, and changes to tenant-user relations. Many methods accept trailing
 * OperatorParamter varargs for implementations to use.
 */
package com.lc.ibps.org.spi;

import com.lc.ibps.base.framework.model.OperatorParamter;
import com.lc.ibps.hanyang.persistence.entity.ApplicationPo;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;

import java.util.List;
import java.util.Map;

public interface SpiUserService {
	/**
	 * Returns false unless overridden; DefaultSpiUserService returns true, which marks it as the
	 * fallback implementation.
	 */
	default boolean isDefault() {
		return false;
	}

	boolean isTenantAdmin(String account, OperatorParamter... parameters);

	/**
	 * 判断是否是项目管理员
	 */
	boolean isProjectAdmin(String projectId, String userId);
	
	boolean isTenantUser(String mobile, OperatorParamter... parameters);
	
	void updateTenantPassword(String mobile, String password, OperatorParamter... parameters);
	
	/**
	 * Overload that names the tenant and account explicitly instead of identifying the user by
	 * mobile number.
	 */
	void updateTenantPassword(String tenantId, String account, String password, OperatorParamter... parameters);
	
	void updateTenantAdminPassword(String id, OperatorParamter... parameters);
	
	void cleanTenantAdminCache(String id);
	
	void cleanTenantCache(String id);
	
	void updateEmployeeForTenant(String tenantId, String id, OperatorParamter... parameters);
	
	List<Map> findAllPassed();

	PartyUserPo getByAccount(String account, OperatorParamter... parameters);

	/**
	 * Resolves a user through an account or user id held on a third-party platform, selected by
	 * platformCode.
	 */
	PartyUserPo getByHyThirdPlatformAccount(String platformCode, String account);

	PartyUserPo getByHyThirdPlatformUserId(String platformCode, String id);

	ApplicationPo getApplicationByCode(String code, String userId);

	PartyUserPo get(String id, OperatorParamter... parameters);

	Map<String, Object> getMainTenantByAccount(String account);

	List<Map> findTenantByAccount(String account);

	Map<String, Object> getMainTenantByUserId(String userId);

	List<Map> findTenantByUserId(String userId);
	
	void saveTenantUserRelation(String tenantId, String account, OperatorParamter... parameters);
	
	void removeTenantUserRelation(String tenantId, String id, OperatorParamter... parameters);
}
