/*
 * Role row built on PartyEntityTbl's shared columns. It adds an alias, a subsystem id, three
 * authorization strings for manage, project and app, and a userId. It also holds two child lists:
 * extended attribute values and PartyRoleRightsPo rights. Both lists are null until set, and
 * nothing in this class fills or syncs them. fromJsonString hands the string to JacksonUtil.getDTO
 * with no prior check.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.org.party.persistence.vo.PartyAttrValueVo;
import com.lc.ibps.org.persistence.entity.PartyRoleRightsPo;
import java.util.List;

/**
 * 角色表 (T_PARTY_ROLE); parent, path and sn come from the party entity row. userId is filled by the user-role statements.
 */
public class PartyRolePo extends PartyEntityTbl {
	private static final long serialVersionUID = 1L;

	private String roleAlias;
	private String subSystemId;
	/**
	 * The three authorization fields are independent strings; none is derived from the others or
	 * from roleRightsList here.
	 */
	private String manageAuthorization;
	private String projectAuthorization;
	private String appAuthorization;
	private String userId;
	private List<PartyAttrValueVo> attrValueVoList;
	/**
	 * Its element type comes from a different package than this class; it is stored as given.
	 */
	private List<PartyRoleRightsPo> roleRightsList;

	public static PartyRolePo fromJsonString(String json) {
		return JacksonUtil.getDTO(json, PartyRolePo.class);
	}

	public String getRoleAlias() {
		return roleAlias;
	}

	public void setRoleAlias(String roleAlias) {
		this.roleAlias = roleAlias;
	}

	public String getSubSystemId() {
		return subSystemId;
	}

	public void setSubSystemId(String subSystemId) {
		this.subSystemId = subSystemId;
	}

	public String getManageAuthorization() {
		return manageAuthorization;
	}

	public void setManageAuthorization(String manageAuthorization) {
		this.manageAuthorization = manageAuthorization;
	}

	public String getProjectAuthorization() {
		return projectAuthorization;
	}

	public void setProjectAuthorization(String projectAuthorization) {
		this.projectAuthorization = projectAuthorization;
	}

	public String getAppAuthorization() {
		return appAuthorization;
	}

	public void setAppAuthorization(String appAuthorization) {
		this.appAuthorization = appAuthorization;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public List<PartyAttrValueVo> getAttrValueVoList() {
		return attrValueVoList;
	}

	public void setAttrValueVoList(List<PartyAttrValueVo> attrValueVoList) {
		this.attrValueVoList = attrValueVoList;
	}

	public List<PartyRoleRightsPo> getRoleRightsList() {
		return roleRightsList;
	}

	public void setRoleRightsList(List<PartyRoleRightsPo> roleRightsList) {
		this.roleRightsList = roleRightsList;
	}
}
