/*
 * MyBatis DAO for PartySignaturePo built on MyBatisDaoImpl. getNamespace returns the entity's
 * fully qualified class name, the same value PartySignatureQueryDaoImpl returns.
 */
package com.lc.ibps.org.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.persistence.dao.PartySignatureDao;
import com.lc.ibps.org.persistence.entity.PartySignaturePo;

import org.springframework.stereotype.Repository;

@Repository
public class PartySignatureDaoImpl extends MyBatisDaoImpl<String, PartySignaturePo> implements PartySignatureDao {
	private static final long serialVersionUID = 1L;

	@Override
	public String getNamespace() {
		return PartySignaturePo.class.getName();
	}
}
