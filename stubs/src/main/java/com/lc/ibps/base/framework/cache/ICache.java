// Replacement of the outside cache channel: values by region and key.
package com.lc.ibps.base.framework.cache;

import net.oschina.j2cache.CacheObject;

public interface ICache {
	CacheObject get(String region, String key, boolean... cacheNullObject);

	void set(String region, String key, Object value);

	void evict(String region, String key);

	void evictByKeyPrefix(String region, String prefix);
}
