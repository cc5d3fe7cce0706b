/*
 * MyBatis-backed write DAO for application resources, a Spring repository whose namespace is the
 * fully qualified class name of AppresPo, as in the query DAO.
 */
package com.lc.ibps.org.app.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.app.persistence.dao.AppresDao;
import com.lc.ibps.org.app.persistence.entity.AppresPo;

import org.springframework.stereotype.Repository;

@Repository
public class AppresDaoImpl extends MyBatisDaoImpl<String, AppresPo> implements AppresDao {
	private static final long serialVersionUID = 1L;

	@Override
	public String getNamespace() {
		return AppresPo.class.getName();
	}
}
