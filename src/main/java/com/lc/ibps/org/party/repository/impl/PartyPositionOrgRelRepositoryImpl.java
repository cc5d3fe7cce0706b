/*
 * Repository for the relation between positions and the organizations they belong to. It gives
 * AbstractRepository its DAO, its PO class, a "partyPositionOrgRel" cache name and the
 * "ibps_party_position_org_rel" value returned by getInternalElasticsearchIndex. It adds one
 * lookup by position and organization together.
 */
package com.lc.ibps.org.party.repository.impl;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.party.domain.PartyPositionOrgRel;
import com.lc.ibps.org.party.persistence.dao.PartyPositionOrgRelQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyPositionOrgRelPo;
import com.lc.ibps.org.party.repository.PartyPositionOrgRelRepository;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

/**
 *
 * <pre>
 * 描述：岗位所属组织关系表 repository接口实现
 * </pre>

 */
@Repository
public class PartyPositionOrgRelRepositoryImpl extends AbstractRepository<String, PartyPositionOrgRelPo, PartyPositionOrgRel> implements PartyPositionOrgRelRepository {
	@Resource
	@Lazy
	private PartyPositionOrgRelQueryDao partyPositionOrgRelQueryDao;

 
	@Override
	public String getInternalElasticsearchIndex() {
		return "ibps_party_position_org_rel";
	}

	@Override
	protected IQueryDao<String, PartyPositionOrgRelPo> getQueryDao() {
		return partyPositionOrgRelQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "partyPositionOrgRel";
	}

	@Override
	public Class<PartyPositionOrgRelPo> getPoClass() {
		return PartyPositionOrgRelPo.class;
	}

	@Override
	public PartyPositionOrgRelPo getByPositionIdAndOrgId(String positionId, String orgId) {
        // Uses the findByPositionId query key with both positionId and orgId bound, and returns
        // the DAO's object directly without a transferPo step.
        return partyPositionOrgRelQueryDao.getByKey("findByPositionId", b().a("positionId", positionId).a("orgId",orgId).p());
	}


}
