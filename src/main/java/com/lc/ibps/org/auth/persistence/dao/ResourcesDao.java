/*
 * Write DAO for resource rows; it only fixes IDao's key and entity types.
 */
package com.lc.ibps.org.auth.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.org.auth.persistence.entity.ResourcesPo;

public interface ResourcesDao extends IDao<String, ResourcesPo> {
}
