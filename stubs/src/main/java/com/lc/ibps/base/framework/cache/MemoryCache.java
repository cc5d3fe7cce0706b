// Replacement of the outside cache server: an in-memory map per region.
package com.lc.ibps.base.framework.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

import net.oschina.j2cache.CacheObject;

@Component
public class MemoryCache implements ICache {
	private final Map<String, Map<String, Object>> regions = new ConcurrentHashMap<String, Map<String, Object>>();

	private Map<String, Object> region(String region) {
		return regions.computeIfAbsent(region, r -> new ConcurrentHashMap<String, Object>());
	}

	@Override
	public CacheObject get(String region, String key, boolean... cacheNullObject) {
		return new CacheObject(region, key, CacheObject.LEVEL_1, region(region).get(key));
	}

	@Override
	public void set(String region, String key, Object value) {
		if (value == null) {
			region(region).remove(key);
		} else {
			region(region).put(key, value);
		}
	}

	@Override
	public void evict(String region, String key) {
		region(region).remove(key);
	}

	@Override
	public void evictByKeyPrefix(String region, String prefix) {
		region(region).keySet().removeIf(key -> key.startsWith(prefix));
	}
}
