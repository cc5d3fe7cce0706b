package com.lc.ibps.org.party.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.party.domain.PartyLevel;
import com.lc.ibps.org.party.persistence.entity.PartyLevelPo;

public interface PartyLevelRepository extends IRepository<String, PartyLevelPo, PartyLevel> {

	/** Throws OrgException when orgs or positions still use one of the levels. */
	void canDelete(String[] ids);

	/** Throws OrgException when another level (id differs) has the same level number and type. */
	void isLevelTypeExits(String id, Integer level, String type);
}
