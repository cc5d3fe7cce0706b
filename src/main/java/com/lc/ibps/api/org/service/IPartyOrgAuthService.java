/*
 * Org-manager records, saved from JSON and deleted by id string or array.
 */
package com.lc.ibps.api.org.service;

/**
 * 组织管理员服务
 */
public interface IPartyOrgAuthService {

	void save(String jsonData);

	void deleteByIds(String ids);

	void deleteByIds(String[] ids);
}
