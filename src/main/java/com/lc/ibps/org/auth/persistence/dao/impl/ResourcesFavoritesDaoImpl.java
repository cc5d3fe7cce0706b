/*
 * MyBatis write DAO for favourite rows. Its namespace is the fully qualified name of
 * ResourcesFavoritesPo, which the mapper must use for its statements to be found.
 */
package com.lc.ibps.org.auth.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.auth.persistence.dao.ResourcesFavoritesDao;
import com.lc.ibps.org.auth.persistence.entity.ResourcesFavoritesPo;

import org.springframework.stereotype.Repository;

@Repository
public class ResourcesFavoritesDaoImpl extends MyBatisDaoImpl<String, ResourcesFavoritesPo> implements ResourcesFavoritesDao {
	private static final long serialVersionUID = 1L;

	@Override
	public String getNamespace() {
		return ResourcesFavoritesPo.class.getName();
	}
}
