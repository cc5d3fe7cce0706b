/*
 * Write DAO for role-resource grant rows, typed through IDao only.
 */
package com.lc.ibps.org.auth.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.org.auth.persistence.entity.RoleResourcePo;

public interface RoleResourceDao extends IDao<String, RoleResourcePo> {
}
