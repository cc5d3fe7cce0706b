/*
 * Repository contract for position-to-org relation records, which adds to the IRepository base one
 * lookup of a single relation by position id and org id.
 */
package com.lc.ibps.org.party.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.party.domain.PartyPositionOrgRel;
import com.lc.ibps.org.party.persistence.entity.PartyPositionOrgRelPo;

public interface PartyPositionOrgRelRepository extends IRepository<String, PartyPositionOrgRelPo, PartyPositionOrgRel> {
	PartyPositionOrgRelPo getByPositionIdAndOrgId(String positionId, String orgId);
}
