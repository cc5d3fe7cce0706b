// Replacement of the outside framework class: tenant settings (ibps.tenant.*, ibps.provider.id) and tenant data source aliases.
package com.lc.ibps.base.db.tenant.utils;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.string.StringUtil;

public class TenantUtil {
	public static boolean isTenantEnabled() {
		return AppUtil.getProperty("ibps.tenant.enabled", Boolean.class, false);
	}

	/** True when all tenants share one data source. */
	public static boolean isTenantDatasourceSingle() {
		return AppUtil.getProperty("ibps.tenant.datasource.single", Boolean.class, true);
	}

	public static String getProviderId() {
		return AppUtil.getProperty("ibps.provider.id", "ibps-org-provider");
	}

	public static class TenantSchemaUtil {
		/** Alias of the tenant's data source for a provider, e.g. "ibps-org-provider_t1"; null without a tenant. */
		public static String getRealDsAlias(String tenantId, String providerId) {
			return StringUtil.isBlank(tenantId) ? null : StringUtil.build(providerId, "_", tenantId);
		}
	}
}
