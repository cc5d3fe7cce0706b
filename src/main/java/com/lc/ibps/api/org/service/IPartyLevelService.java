/*
 * Party level contract: JSON save, deletion by id string or array, and two void validation checks.
 */
package com.lc.ibps.api.org.service;

/**
 * 组织/岗位层级服务
 */
public interface IPartyLevelService {

	void save(String jsonData);

	void deleteByIds(String ids);

	void deleteByIds(String[] ids);

	void isLevelTypeExits(String id, Integer level, String type);

	void isCited(String id, String type);
}
