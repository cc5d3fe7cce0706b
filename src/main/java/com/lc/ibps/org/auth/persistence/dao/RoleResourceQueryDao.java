/*
 * Query DAO for grant rows; RoleResourceRepositoryImpl reads resource ids through it.
 */
package com.lc.ibps.org.auth.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.auth.persistence.entity.RoleResourcePo;

public interface RoleResourceQueryDao extends IQueryDao<String, RoleResourcePo> {
}
