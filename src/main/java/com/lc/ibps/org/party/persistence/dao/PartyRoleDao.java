/*
 * Write DAO for roles; each of its three methods stores one authorization string, for management,
 * project or application, on the role with the given id.
 */
package com.lc.ibps.org.party.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.org.party.persistence.entity.PartyRolePo;

public interface PartyRoleDao extends IDao<String, PartyRolePo> {
	/**
	 * 更新模块管理权限
	 * @param id
	 * @param authorization
	 */
	void updateManageAuthorization(String id,String authorization);

	void updateProjectAuthorization(String id,String authorization);

	void updateAppAuthorization(String id,String authorization);
}
