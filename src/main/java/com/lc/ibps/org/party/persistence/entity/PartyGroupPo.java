/*
 * User group row with an id, a name and an alias, plus a static factory that builds one from JSON.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.framework.persistence.entity.PO;

/**
 * 用户组 (T_PARTY_GROUP).
 */
public class PartyGroupPo implements PO<String> {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String groupAlias;

	/**
	 * Passes the string straight to JacksonUtil.getDTO with no prior check, unlike the factories
	 * in PartyOrgAuthPo and PartyUserLimitPo, which screen their input first.
	 */
	public static PartyGroupPo fromJsonString(String json) {
		return JacksonUtil.getDTO(json, PartyGroupPo.class);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGroupAlias() {
		return groupAlias;
	}

	public void setGroupAlias(String groupAlias) {
		this.groupAlias = groupAlias;
	}
}
