/*
 * Query DAO for role-subsystem rows, used by RoleSystemRepositoryImpl.
 */
package com.lc.ibps.org.auth.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.auth.persistence.entity.RoleSystemPo;

public interface RoleSystemQueryDao extends IQueryDao<String, RoleSystemPo> {
}
