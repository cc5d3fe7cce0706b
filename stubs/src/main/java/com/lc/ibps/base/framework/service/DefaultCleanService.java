// Replacement of the outside framework service: evicts a user's cached row from the party cache region.
package com.lc.ibps.base.framework.service;

import org.springframework.stereotype.Component;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.cache.ICache;

@Component
public class DefaultCleanService implements ICleanService {
	@Override
	public void cleanUserCache(String userId) {
		AppUtil.getBean(ICache.class).evict("ibps.party", "PartyUser:" + userId);
	}
}
