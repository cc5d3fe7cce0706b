/*
 * Saves extended attributes from JSON and deletes them by an id array or an id string.
 */
package com.lc.ibps.api.org.service;

/**
 * 扩展属性服务
 */
public interface IPartyAttrService {
	void save(String jsonData);

	void deleteByIds(String[] ids);

	/** ids 以逗号分隔；为空时不做任何事 */
	void deleteByIds(String ids);
}
