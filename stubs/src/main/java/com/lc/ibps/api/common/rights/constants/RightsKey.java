// Replacement of the outside rights module enum: keys of the rights-controlled lists.
package com.lc.ibps.api.common.rights.constants;

public enum RightsKey {
	DESKTOP_MANAGE("desktopManage");

	private final String key;

	RightsKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
