/*
 * Organization query service that reads through PartyOrgRepository and returns organizations as
 * PartyEntity lists. findParents resolves an organization by alias and turns its dot-separated
 * path into its ancestors, nearest first.
 */
package com.lc.ibps.org.service;

import com.lc.ibps.api.base.model.PartyEntity;
import com.lc.ibps.api.org.service.IPartyOrgService;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;
import com.lc.ibps.org.party.repository.PartyOrgRepository;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * 组织查询 Service 实现
 */
@Service
public class DefaultPartyOrgService implements IPartyOrgService {

	@Resource
	@Lazy
	private PartyOrgRepository partyOrgRepository;

	@Override
	public List<PartyEntity> findByUserId(String userId) {
		// Copies the results into a new list so the PartyOrgPo results can be returned as
		// List<PartyEntity>.
		return new ArrayList<PartyEntity>(partyOrgRepository.findByUserId(userId));
	}

	/** Walks the path ("root.parent.self.") up from the parent. */
	@Override
	public List<PartyEntity> findParents(String alias) {
		List<PartyEntity> parents = new ArrayList<PartyEntity>();
		PartyOrgPo org = partyOrgRepository.getByAlias(alias);
		if (BeanUtils.isEmpty(org) || BeanUtils.isEmpty(org.getPath())) {
			return parents;
		}
		String[] ids = org.getPath().split("[.]");
		// Example: path "root.mid.self." splits to [root, mid, self], since split drops the
		// trailing empty string. i starts at 1, giving mid and then root. A path "self." gives one
		// element and an empty result, and ids with no stored organization are skipped.
		for (int i = ids.length - 2; i >= 0; i--) {
			PartyOrgPo parent = partyOrgRepository.get(ids[i]);
			if (BeanUtils.isNotEmpty(parent)) {
				parents.add(parent);
			}
		}
		return parents;
	}
}
