// Replacement of the outside framework interface: drops what is cached about a user.
package com.lc.ibps.base.framework.service;

public interface ICleanService {
	void cleanUserCache(String userId);
}
