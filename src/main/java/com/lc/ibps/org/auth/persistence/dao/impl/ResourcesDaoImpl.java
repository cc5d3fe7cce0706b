/*
 * MyBatis write DAO for ResourcesPo. Its mapper namespace is the entity class's fully qualified
 * name, so its mapped statements must live under that namespace.
 */
package com.lc.ibps.org.auth.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.auth.persistence.dao.ResourcesDao;
import com.lc.ibps.org.auth.persistence.entity.ResourcesPo;

import org.springframework.stereotype.Repository;

@Repository
public class ResourcesDaoImpl extends MyBatisDaoImpl<String, ResourcesPo> implements ResourcesDao {
	private static final long serialVersionUID = 1L;

	@Override
	public String getNamespace() {
		return ResourcesPo.class.getName();
	}
}
