/*
 * Bundles an employee with everything saved alongside it: the user account, position and role
 * choices, attribute values, group memberships, PartyUserRightsPo rights and a signature string.
 * Every field starts null, so a consumer must treat a null list as absent rather than empty.
 * Positions and roles arrive as VOs carrying flags (main post, principal, canDelete) rather than
 * as bare ids.
 */
package com.lc.ibps.org.party.persistence.vo;

import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.persistence.entity.PartyUserGroupPo;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;
import com.lc.ibps.org.persistence.entity.PartyUserRightsPo;
import java.util.List;

/**
 * 员工连同用户、岗位、角色、属性、分组、可见性规则和签名，级联保存用。
 */
public class PartyEmployeeVo {
	protected PartyEmployeePo partyEmployeePo;
	/**
	 * A separate object from partyEmployeePo; nothing here copies the id or name between the two.
	 */
	protected PartyUserPo user;
	protected List<PartyPositionVo> positionVoList;
	protected List<PartyRoleVo> roleVoList;
	protected List<PartyAttrValueVo> attrValueVoList;
	protected List<PartyUserGroupPo> userGroupPoList;
	protected List<PartyUserRightsPo> userRightsPoList;
	/**
	 * Plain string; its content is not interpreted in this class.
	 */
	protected String signature;

	public PartyEmployeePo getPartyEmployeePo() {
		return partyEmployeePo;
	}

	public void setPartyEmployeePo(PartyEmployeePo partyEmployeePo) {
		this.partyEmployeePo = partyEmployeePo;
	}

	public PartyUserPo getUser() {
		return user;
	}

	public void setUser(PartyUserPo user) {
		this.user = user;
	}

	public List<PartyPositionVo> getPositionVoList() {
		return positionVoList;
	}

	public void setPositionVoList(List<PartyPositionVo> positionVoList) {
		this.positionVoList = positionVoList;
	}

	public List<PartyRoleVo> getRoleVoList() {
		return roleVoList;
	}

	public void setRoleVoList(List<PartyRoleVo> roleVoList) {
		this.roleVoList = roleVoList;
	}

	public List<PartyAttrValueVo> getAttrValueVoList() {
		return attrValueVoList;
	}

	public void setAttrValueVoList(List<PartyAttrValueVo> attrValueVoList) {
		this.attrValueVoList = attrValueVoList;
	}

	public List<PartyUserGroupPo> getUserGroupPoList() {
		return userGroupPoList;
	}

	public void setUserGroupPoList(List<PartyUserGroupPo> userGroupPoList) {
		this.userGroupPoList = userGroupPoList;
	}

	public List<PartyUserRightsPo> getUserRightsPoList() {
		return userRightsPoList;
	}

	public void setUserRightsPoList(List<PartyUserRightsPo> userRightsPoList) {
		this.userRightsPoList = userRightsPoList;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}
}
