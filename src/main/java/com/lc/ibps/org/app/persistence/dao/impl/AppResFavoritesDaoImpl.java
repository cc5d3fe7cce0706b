/*
 * MyBatis-backed write DAO for favourites, fetched by AppResFavorites through AppUtil; its
 * namespace is the fully qualified class name of AppResFavoritesPo, the same as that of the query
 * DAO.
 */
package com.lc.ibps.org.app.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.app.persistence.dao.AppResFavoritesDao;
import com.lc.ibps.org.app.persistence.entity.AppResFavoritesPo;

import org.springframework.stereotype.Repository;

@Repository
public class AppResFavoritesDaoImpl extends MyBatisDaoImpl<String, AppResFavoritesPo> implements AppResFavoritesDao {
	private static final long serialVersionUID = 1L;

	@Override
	public String getNamespace() {
		return AppResFavoritesPo.class.getName();
	}
}
