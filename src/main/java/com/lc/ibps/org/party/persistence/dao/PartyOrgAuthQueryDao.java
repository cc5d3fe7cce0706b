package com.lc.ibps.org.party.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyOrgAuthPo;

public interface PartyOrgAuthQueryDao extends IQueryDao<String, PartyOrgAuthPo> {

	/** True when the user manages at least one org. */
	boolean isGrade(String userId);

	/** Throws OrgException when the manager already has a grant on the org under another id. */
	void isExist(String id, String userId, String orgId);
}
