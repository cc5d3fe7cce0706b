// Replacement of the outside framework enum: kind of tenant-user relation.
package com.lc.ibps.base.saas.constants;

public enum TenantUserRel {
	GUEST("guest");

	private final String value;

	TenantUserRel(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
