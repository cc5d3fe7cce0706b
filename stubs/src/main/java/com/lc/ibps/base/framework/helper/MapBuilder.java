// Replacement of the outside framework class: builds a statement's parameter map.
package com.lc.ibps.base.framework.helper;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
	private final Map<String, Object> map = new HashMap<String, Object>();

	public MapBuilder a(String key, Object value) {
		map.put(key, value);
		return this;
	}

	public Map<String, Object> p() {
		return map;
	}
}
