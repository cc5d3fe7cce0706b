/*
 * Reads attribute values, under the same "ibps.attr" cache name as attribute definitions. Both
 * finders run the findByAttrKeyValue query; the two-argument form passes a null partyType. The
 * user and position lookups here use it to find the parties that carry a given key and value.
 */
package com.lc.ibps.org.party.repository.impl;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.party.domain.PartyAttrValue;
import com.lc.ibps.org.party.persistence.dao.PartyAttrValueQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyAttrValuePo;
import com.lc.ibps.org.party.repository.PartyAttrValueRepository;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Repository
public class PartyAttrValueRepositoryImpl extends AbstractRepository<String, PartyAttrValuePo, PartyAttrValue> implements PartyAttrValueRepository {
	@Resource
	@Lazy
	private PartyAttrValueQueryDao partyAttrValueQueryDao;

	@Override
	public Class<PartyAttrValuePo> getPoClass() {
		return PartyAttrValuePo.class;
	}

	@Override
	protected IQueryDao<String, PartyAttrValuePo> getQueryDao() {
		return partyAttrValueQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.attr";
	}

	@Override
	public List<PartyAttrValuePo> findByAttrKeyValue(String key, Object value) {
		// With a null partyType the value lookup is not limited to one party type, as far as the
		// query goes.
		return findByAttrKeyValue(key, value, null);
	}

	@Override
	public List<PartyAttrValuePo> findByAttrKeyValue(String key, Object value, String partyType) {
		// The value is passed as it comes, so the query decides how a String or another object is
		// compared.
		return findByKey("findByAttrKeyValue", null, b().a("key", key).a("value", value).a("partyType", partyType).p());
	}
}
