/*
 * Login-limit records, saved from JSON and deleted by account name.
 */
package com.lc.ibps.api.org.service;

/**
 * 用户登录限制服务
 */
public interface IPartyUserLimitMgrService {

	void deleteByAccount(String account);

	void save(String jsonData);
}
