// Replacement of the outside framework class: per-thread tenant state (tenant id, ignore flag, relation flag, data source alias).
package com.lc.ibps.base.saas.context;

import java.util.Map;

import com.lc.ibps.base.core.util.BeanUtils;

public class TenantContext {
	private static final ThreadLocal<String> TENANT_ID = new ThreadLocal<String>();
	private static final ThreadLocal<Boolean> IGNORE = new ThreadLocal<Boolean>();
	private static final ThreadLocal<Boolean> TENANT_RELATION = new ThreadLocal<Boolean>();
	private static final ThreadLocal<String> DS_ALIAS = new ThreadLocal<String>();
	private static final ThreadLocal<Map<String, Object>> FORCED = new ThreadLocal<Map<String, Object>>();
	private static final ThreadLocal<Boolean> STOP_PROPAGATION = new ThreadLocal<Boolean>();

	/** A forced tenant object wins over the thread's tenant id. */
	public static String getCurrentTenantId() {
		Map<String, Object> forced = FORCED.get();
		if (BeanUtils.isNotEmpty(forced) && forced.get("id") != null) {
			return forced.get("id").toString();
		}
		return TENANT_ID.get();
	}

	public static void setTenantId(String tenantId) {
		TENANT_ID.set(tenantId);
	}

	/** In a tenant: a current tenant id and tenant filtering not ignored. */
	public static boolean isInTenant() {
		return !Boolean.TRUE.equals(IGNORE.get()) && getCurrentTenantId() != null;
	}

	public static void ignore() {
		IGNORE.set(true);
	}

	public static void clearIgnore() {
		IGNORE.remove();
	}

	public static boolean isTenantRelation() {
		return Boolean.TRUE.equals(TENANT_RELATION.get());
	}

	public static void setTenantRelation(boolean tenantRelation) {
		TENANT_RELATION.set(tenantRelation);
	}

	public static void clearTenantRelation() {
		TENANT_RELATION.remove();
	}

	public static String getTenantDsAlias() {
		return DS_ALIAS.get();
	}

	public static void setTenantDsAlias(String alias) {
		DS_ALIAS.set(alias);
	}

	public static void forceTenantObject(Map<String, Object> tenant) {
		FORCED.set(tenant);
	}

	public static void clearForceTenantObject() {
		FORCED.remove();
	}

	/** Set when a change must not be pushed on to the tenants. */
	public static boolean isStopPropagation() {
		return Boolean.TRUE.equals(STOP_PROPAGATION.get());
	}
}
