// Replacement of the outside cache server: an in-memory map per region, holding serialized copies as a cache server does.
package com.lc.ibps.base.framework.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;
import org.springframework.util.SerializationUtils;

import net.oschina.j2cache.CacheObject;

@Component
public class MemoryCache implements ICache {
	private final Map<String, Map<String, byte[]>> regions = new ConcurrentHashMap<String, Map<String, byte[]>>();

	private Map<String, byte[]> region(String region) {
		return regions.computeIfAbsent(region, r -> new ConcurrentHashMap<String, byte[]>());
	}

	@Override
	public CacheObject get(String region, String key, boolean... cacheNullObject) {
		return new CacheObject(region, key, CacheObject.LEVEL_1, SerializationUtils.deserialize(region(region).get(key)));
	}

	@Override
	public void set(String region, String key, Object value) {
		if (value == null) {
			region(region).remove(key);
		} else {
			region(region).put(key, SerializationUtils.serialize(value));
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
