// Replacement of the outside tenant module: this project has no tenant table, so a tenant is described by its id alone.
package com.lc.ibps.base.db.tenant.utils;

import java.util.HashMap;
import java.util.Map;

public class TenantQueryUtil {
	/** The tenant as a map with "id" and "name" (both the tenant id). */
	public static Map<String, Object> get(String tenantId) {
		Map<String, Object> tenant = new HashMap<String, Object>();
		tenant.put("id", tenantId);
		tenant.put("name", tenantId);
		return tenant;
	}
}
