/*
 * Persists employee records through a MyBatis base DAO whose statements are keyed by name, with
 * getNamespace returning the employee entity's fully qualified class name. The single custom
 * lookup sends a user id collection and an org id collection to the findByIdsNotInOrg statement
 * and returns its rows as plain strings.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyEmployeeDao;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;

import java.util.Collection;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * DAO实现类：员工对象
 */
@Repository
public class PartyEmployeeDaoImpl extends MyBatisDaoImpl<String, PartyEmployeePo> implements PartyEmployeeDao {
	private static final long serialVersionUID = 8069776510733868718L;

	public String getNamespace() {
		return PartyEmployeePo.class.getName();
	}

	@Override
	public List<String> findNamesByIdsIncludeOrg(Collection<String> userIds, Collection<String> orgIds) {
		// The call goes straight to the SQL session template rather than through a base-class
		// finder, so the result is a raw list of strings.
		return sqlSessionTemplate().selectList("findByIdsNotInOrg", b().a("userIds", userIds).a("orgIds", orgIds).p());
	}

}
