/*
 * MyBatis query DAO for favourite rows. It uses the same ResourcesFavoritesPo class name as
 * namespace as the write DAO, so both resolve statements from one mapper namespace.
 */
package com.lc.ibps.org.auth.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.auth.persistence.dao.ResourcesFavoritesQueryDao;
import com.lc.ibps.org.auth.persistence.entity.ResourcesFavoritesPo;

import org.springframework.stereotype.Repository;

@Repository
public class ResourcesFavoritesQueryDaoImpl extends MyBatisQueryDaoImpl<String, ResourcesFavoritesPo> implements ResourcesFavoritesQueryDao {
	private static final long serialVersionUID = 1L;

	@Override
	public String getNamespace() {
		return ResourcesFavoritesPo.class.getName();
	}
}
