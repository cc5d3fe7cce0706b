/*
 * Keeps party groups under the shared "ibps.party" cache name. Its only extra rule is the alias
 * check below, which the caller runs before saving.
 */
package com.lc.ibps.org.party.repository.impl;

import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.party.domain.PartyGroup;
import com.lc.ibps.org.party.persistence.dao.PartyGroupQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyGroupPo;
import com.lc.ibps.org.party.repository.PartyGroupRepository;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Repository
public class PartyGroupRepositoryImpl extends AbstractRepository<String, PartyGroupPo, PartyGroup> implements PartyGroupRepository {
	@Resource
	@Lazy
	private PartyGroupQueryDao partyGroupQueryDao;

	@Override
	public Class<PartyGroupPo> getPoClass() {
		return PartyGroupPo.class;
	}

	@Override
	protected IQueryDao<String, PartyGroupPo> getQueryDao() {
		return partyGroupQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	@Override
	public void isAliasExist(PartyGroupPo po) {
		// Sends the group's alias and its own id to the countByAlias query. A positive count
		// throws OrgException.
		if (partyGroupQueryDao.countByKey("countByAlias", b().a("alias", po.getGroupAlias()).a("id", po.getId()).p()) > 0) {
			throw new OrgException("别名已存在");
		}
	}
}
