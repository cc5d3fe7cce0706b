/*
 * Declares the repository for user limit records, keyed by String, over PartyUserLimitPo and the
 * PartyUserLimit domain type.
 */
package com.lc.ibps.org.party.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.party.domain.PartyUserLimit;
import com.lc.ibps.org.party.persistence.entity.PartyUserLimitPo;

public interface PartyUserLimitRepository extends IRepository<String, PartyUserLimitPo, PartyUserLimit> {
}
