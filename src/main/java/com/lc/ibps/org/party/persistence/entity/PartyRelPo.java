/*
 * One relation between two parties: mainPid and subPid are its two ends, mainType and subType
 * their party types, and biz the relation kind. PartyRelRepository's exact lookup takes main, sub
 * and biz in that order, so the same two parties with main and sub swapped form a different
 * triple.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.PO;

/**
 * 参与者关系（T_PARTY_REL）：main 与 sub 之间一条 biz 类型的关系
 */
public class PartyRelPo implements PO<String> {
	private static final long serialVersionUID = 1L;

	protected String id;
	protected String mainPid;
	protected String mainType;
	protected String subPid;
	protected String subType;
	protected String biz;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMainPid() {
		return mainPid;
	}

	public void setMainPid(String mainPid) {
		this.mainPid = mainPid;
	}

	public String getMainType() {
		return mainType;
	}

	public void setMainType(String mainType) {
		this.mainType = mainType;
	}

	public String getSubPid() {
		return subPid;
	}

	public void setSubPid(String subPid) {
		this.subPid = subPid;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public String getBiz() {
		return biz;
	}

	public void setBiz(String biz) {
		this.biz = biz;
	}
}
