package com.lc.ibps.org.party.persistence.entity;

/**
 * 登录用的用户：用户行加上员工的状态、联系方式和组织。
 */
public class DefaultPartyUserPo extends PartyUserPo {
	private static final long serialVersionUID = 1L;
	protected String status;
	protected String mobile;
	protected String email;
	protected String wcAccount;
	protected String groupID;
	protected String positions;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWcAccount() {
		return wcAccount;
	}

	public void setWcAccount(String wcAccount) {
		this.wcAccount = wcAccount;
	}

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public String getPositions() {
		return positions;
	}

	public void setPositions(String positions) {
		this.positions = positions;
	}
}
