/*
 * Org row built on PartyEntityTbl's shared columns. It adds an alias, a level id with its name,
 * comma-joined role ids, a credit code, a sort value and a list of extended attribute values. The
 * attribute list holds PartyAttrValueVo items, so one object can carry an org together with its
 * attribute values.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.org.party.persistence.vo.PartyAttrValueVo;

import java.util.List;

/**
 * 组织表 (T_PARTY_ORG); parent, path, depth and sn come from the party entity row.
 */
public class PartyOrgPo extends PartyEntityTbl {
	private static final long serialVersionUID = 1L;

	private String orgAlias;
	private String levelId;
	private String levelName;
	/** Comma-separated role ids. */
	private String roleIDs;
	private String creditCode;
	/**
	 * Integer sort is separate from the inherited Long sn; setting one leaves the other unchanged.
	 */
	private Integer sort;
	/**
	 * Null until set, so code that iterates it must handle null.
	 */
	private List<PartyAttrValueVo> attrValueVoList;

	public String getOrgAlias() {
		return orgAlias;
	}

	public void setOrgAlias(String orgAlias) {
		this.orgAlias = orgAlias;
	}

	public String getLevelId() {
		return levelId;
	}

	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public String getRoleIDs() {
		return roleIDs;
	}

	public void setRoleIDs(String roleIDs) {
		this.roleIDs = roleIDs;
	}

	public String getCreditCode() {
		return creditCode;
	}

	public void setCreditCode(String creditCode) {
		this.creditCode = creditCode;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public List<PartyAttrValueVo> getAttrValueVoList() {
		return attrValueVoList;
	}

	public void setAttrValueVoList(List<PartyAttrValueVo> attrValueVoList) {
		this.attrValueVoList = attrValueVoList;
	}
}
