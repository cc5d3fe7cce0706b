package com.lc.ibps.api.org.service;

import com.lc.ibps.api.base.model.PartyEntity;

import java.util.List;

/**
 * 组织查询服务
 */
public interface IPartyOrgService {

	/** The orgs the user belongs to. */
	List<PartyEntity> findByUserId(String userId);

	/** The ancestors of the org with this alias, nearest first. */
	List<PartyEntity> findParents(String alias);
}
