/*
 * Position row built on PartyEntityTbl's shared columns. It adds an alias, an owning org id,
 * related roles and a level id, plus org and level names filled from query results. fromJsonString
 * parses through JacksonUtil.getDTO with no prior check. PartyPositionValidator.checkNullValue
 * then requires the inherited name and posAlias to be non-blank.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.core.util.JacksonUtil;

/**
 * 岗位（T_PARTY_POSITION）；上级、路径、排序取自 T_PARTY_ENTITY。
 */
public class PartyPositionPo extends PartyEntityTbl {
	private static final long serialVersionUID = 1L;

	protected String posAlias;
	protected String orgID;
	protected String relRoles;
	/**
	 * levelID and orgID keep an uppercase ID suffix, so their bean property names differ from
	 * levelId on PartyOrgPo.
	 */
	protected String levelID;
	/** 查询带出的机构名、级别名 */
	protected String orgName;
	protected String levelName;

	public static PartyPositionPo fromJsonString(String json) {
		return JacksonUtil.getDTO(json, PartyPositionPo.class);
	}

	public String getPosAlias() {
		return posAlias;
	}

	public void setPosAlias(String posAlias) {
		this.posAlias = posAlias;
	}

	public String getOrgID() {
		return orgID;
	}

	public void setOrgID(String orgID) {
		this.orgID = orgID;
	}

	public String getRelRoles() {
		return relRoles;
	}

	public void setRelRoles(String relRoles) {
		this.relRoles = relRoles;
	}

	public String getLevelID() {
		return levelID;
	}

	public void setLevelID(String levelID) {
		this.levelID = levelID;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}
}
