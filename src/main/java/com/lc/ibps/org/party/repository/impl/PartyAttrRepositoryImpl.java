/*
 * Keeps party attribute definitions, using the "ibps.attr" cache name. Before save, verify rejects
 * a key through the isKeyExist count. Before delete, canDelete rejects any attribute that already
 * has values, counted through the attribute-value DAO. Both checks report failure by throwing
 * OrgException and change nothing.
 */
package com.lc.ibps.org.party.repository.impl;

import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.party.domain.PartyAttr;
import com.lc.ibps.org.party.persistence.dao.PartyAttrQueryDao;
import com.lc.ibps.org.party.persistence.dao.PartyAttrValueQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyAttrPo;
import com.lc.ibps.org.party.repository.PartyAttrRepository;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Repository
public class PartyAttrRepositoryImpl extends AbstractRepository<String, PartyAttrPo, PartyAttr> implements PartyAttrRepository {
	@Resource
	@Lazy
	private PartyAttrQueryDao partyAttrQueryDao;
	@Resource
	@Lazy
	private PartyAttrValueQueryDao partyAttrValueQueryDao;

	@Override
	public Class<PartyAttrPo> getPoClass() {
		return PartyAttrPo.class;
	}

	@Override
	protected IQueryDao<String, PartyAttrPo> getQueryDao() {
		return partyAttrQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.attr";
	}

	@Override
	public void verify(String id, String key) {
		// The record's own id is sent along with the key. A positive count throws, and the message
		// names the key.
		if (partyAttrQueryDao.countByKey("isKeyExist", b().a("id", id).a("key", key).p()) > 0) {
			throw new OrgException(StringUtil.build("属性KEY(", key, ")已存在!"));
		}
	}

	@Override
	public void canDelete(String[] ids) {
		// Ids are checked in order. An id with no attribute row is skipped; the first attribute
		// that has any value rows throws, and the message names it.
		for (String id : ids) {
			PartyAttrPo po = get(id);
			if (po != null && partyAttrValueQueryDao.countByKey("countByAttrId", id) > 0) {
				throw new OrgException(StringUtil.build("属性(", po.getName(), ")已被使用，不能删除!"));
			}
		}
	}
}
