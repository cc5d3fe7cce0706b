/*
 * Role save, delete and membership; addUser takes the users first and then the role, while
 * removeUser takes the role first and then the users.
 */
package com.lc.ibps.api.org.service;

/**
 * 角色服务
 */
public interface IPartyRoleBaseService {
	/** 空 id 新建，否则更新；返回结果信息 */
	String save(String jsonData);

	void remove(String[] ids);

	void addUser(String[] userIds, String roleId);

	void removeUser(String roleId, String[] userIds);
}
