/*
 * Declares the user repository; on top of the generic String-keyed repository it adds a lookup of
 * one user row by its account.
 */
package com.lc.ibps.org.party.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.party.domain.PartyUser;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;

public interface PartyUserRepository extends IRepository<String, PartyUserPo, PartyUser> {

	/** 按账号取用户，没有时为 null */
	PartyUserPo getByAccount(String account);
}
