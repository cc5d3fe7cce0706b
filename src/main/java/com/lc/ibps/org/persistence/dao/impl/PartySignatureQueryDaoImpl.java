/*
 * MyBatis query DAO for PartySignaturePo built on MyBatisQueryDaoImpl. Its namespace is the
 * entity's fully qualified class name, so it moves with the class.
 */
package com.lc.ibps.org.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.persistence.dao.PartySignatureQueryDao;
import com.lc.ibps.org.persistence.entity.PartySignaturePo;

import org.springframework.stereotype.Repository;

@Repository
public class PartySignatureQueryDaoImpl extends MyBatisQueryDaoImpl<String, PartySignaturePo> implements PartySignatureQueryDao {
	private static final long serialVersionUID = 1L;

	@Override
	public String getNamespace() {
		return PartySignaturePo.class.getName();
	}
}
