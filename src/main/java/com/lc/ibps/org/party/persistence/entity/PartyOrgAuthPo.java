/*
 * Links a manager id to an org id under its own row id, with name fields carried alongside for
 * display. fromJsonString screens the input with JacksonUtil.isNotJsonObject before parsing. Text
 * that is not a JSON object, such as a JSON array, therefore yields null without reaching getDTO.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.framework.persistence.entity.PO;

/**
 * 组织管理员 (T_PARTY_ORG_AUTH); the names are display fields filled on load.
 */
public class PartyOrgAuthPo implements PO<String> {
	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * The accessors end in an uppercase ID, so the bean properties are managerID and orgID, not
	 * managerId and orgId.
	 */
	private String managerID;
	private String orgID;
	private String managerName;
	private String orgName;

	public static PartyOrgAuthPo fromJsonString(String data) {
		if (JacksonUtil.isNotJsonObject(data)) {
			return null;
		}
		return JacksonUtil.getDTO(data, PartyOrgAuthPo.class);
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public String getManagerID() {
		return managerID;
	}

	public void setManagerID(String managerID) {
		this.managerID = managerID;
	}

	public String getOrgID() {
		return orgID;
	}

	public void setOrgID(String orgID) {
		this.orgID = orgID;
	}

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
}
