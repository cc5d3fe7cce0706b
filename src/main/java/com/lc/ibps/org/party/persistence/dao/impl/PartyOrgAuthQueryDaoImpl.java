/*
 * Read DAO for PartyOrgAuthPo that adds two count queries over manager grants to the inherited
 * IQueryDao methods.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyOrgAuthQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyOrgAuthPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyOrgAuthQueryDaoImpl extends MyBatisQueryDaoImpl<String, PartyOrgAuthPo> implements PartyOrgAuthQueryDao {
	private static final long serialVersionUID = 1L;

	@Override
	public String getNamespace() {
		return PartyOrgAuthPo.class.getName();
	}

	@Override
	public boolean isGrade(String userId) {
		// Any positive "isGrade" count, such as 2, yields true; a count of zero yields false.
		return countByKey("isGrade", b().a("userId", userId).p()) > 0;
	}

	@Override
	public void isExist(String id, String userId, String orgId) {
		// A zero count returns normally, while any positive count throws OrgException, so this
		// check signals its result by exception, not by a return value.
		if (countByKey("isExist", b().a("id", id).a("userId", userId).a("orgId", orgId).p()) > 0) {
			throw new OrgException("该用户已是此组织的管理员");
		}
	}
}
