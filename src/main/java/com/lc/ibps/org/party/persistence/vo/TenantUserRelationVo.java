/*
 * Carries only a list of tenant ids; the list is null until set and is kept as the reference
 * passed in.
 */
package com.lc.ibps.org.party.persistence.vo;

import java.util.List;

/**
 * 把员工关联到的目标租户。
 */
public class TenantUserRelationVo {
	protected List<String> targetTenantIds;

	public List<String> getTargetTenantIds() {
		return targetTenantIds;
	}

	public void setTargetTenantIds(List<String> targetTenantIds) {
		this.targetTenantIds = targetTenantIds;
	}
}
