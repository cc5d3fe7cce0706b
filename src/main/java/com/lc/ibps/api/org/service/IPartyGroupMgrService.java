/*
 * User-group operations: JSON save/create/update, delete by id string or cascading id array, and
 * member add/remove.
 */
package com.lc.ibps.api.org.service;

/**
 * 用户组服务
 */
public interface IPartyGroupMgrService {
	void save(String json);

	void createGroup(String json);

	void updateGroup(String json);

	/** ids 以逗号分隔 */
	void deleteGroup(String ids);

	void deleteByIdsCascade(String[] ids);

	void addEmployee2Group(String id, String users);

	void removeEmployee4Group(String id, String users);
}
