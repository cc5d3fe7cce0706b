/*
 * Declares lookups of org-manager records by user, by org or by both, plus two checks. isExist
 * returns void, so its caller learns the outcome only through whether it throws.
 */
package com.lc.ibps.org.party.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.party.domain.PartyOrgAuth;
import com.lc.ibps.org.party.persistence.entity.PartyOrgAuthPo;

import java.util.List;

public interface PartyOrgAuthRepository extends IRepository<String, PartyOrgAuthPo, PartyOrgAuth> {

	boolean isGrade(String userId);

	void isExist(String id, String userId, String orgId);

	List<PartyOrgAuthPo> findByUserId(String userId);

	PartyOrgAuthPo getByUserIdAndOrgId(String userId, String orgId);

	List<PartyOrgAuthPo> findByOrgId(String orgId);
}
