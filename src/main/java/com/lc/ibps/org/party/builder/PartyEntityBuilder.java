/*
 * Copies the identity, tree-position (parent, path, sn), tenant, status and audit fields of a
 * PartyEntityTbl into a new PartyEntityPo; no depth is set here.
 */
package com.lc.ibps.org.party.builder;

import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityTbl;

/**
 * 由组织、岗位、角色、员工的 Po 构建其 party_entity 行（深度由 DAO 按路径计算）。
 */
public final class PartyEntityBuilder {
	private PartyEntityBuilder() {
	}

	public static PartyEntityPo buildPartyEntity(PartyEntityTbl po) {
		PartyEntityPo entity = new PartyEntityPo();
		// The id is copied, not generated, so the entity row carries the same id as its source
		// record.
		entity.setId(po.getId());
		entity.setName(po.getName());
		entity.setAlias(po.getAlias());
		entity.setPartyType(po.getPartyType());
		entity.setParentId(po.getParentId());
		entity.setPath(po.getPath());
		entity.setSn(po.getSn());
		entity.setTenantId(po.getTenantId());
		entity.setStatus(po.getStatus());
		entity.setCreateBy(po.getCreateBy());
		entity.setCreateTime(po.getCreateTime());
		entity.setUpdateBy(po.getUpdateBy());
		entity.setUpdateTime(po.getUpdateTime());
		return entity;
	}
}
