/*
 * Membership row linking one user id to one group id under its own id;
 * PartyUserGroupRepository.getByUGId looks a row up by that same pair.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.PO;

/**
 * 用户与用户组关系 (T_PARTY_USER_GROUP).
 */
public class PartyUserGroupPo implements PO<String> {
	private static final long serialVersionUID = 1L;

	private String id;
	private String userId;
	private String groupId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
