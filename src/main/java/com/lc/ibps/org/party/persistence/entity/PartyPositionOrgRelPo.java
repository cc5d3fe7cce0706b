/*
 * Join row linking one position id to one org id under its own id; nothing in this class checks
 * for a repeated pair.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.PO;

/**
 * 岗位所属机构关系（T_PARTY_POSITION_ORG_REL）
 */
public class PartyPositionOrgRelPo implements PO<String> {
	private static final long serialVersionUID = 1L;

	protected String id;
	protected String positionId;
	protected String orgId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPositionId() {
		return positionId;
	}

	public void setPositionId(String positionId) {
		this.positionId = positionId;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
}
