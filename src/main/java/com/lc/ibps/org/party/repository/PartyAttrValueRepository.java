/*
 * Declares two lookups of attribute values by attribute key and value, the second limited to one
 * party type. The value parameter is an Object, so callers may pass values that are not strings.
 */
package com.lc.ibps.org.party.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.party.domain.PartyAttrValue;
import com.lc.ibps.org.party.persistence.entity.PartyAttrValuePo;

import java.util.List;

public interface PartyAttrValueRepository extends IRepository<String, PartyAttrValuePo, PartyAttrValue> {
	/** 属性 key 为 key、值为 value 的属性值 */
	List<PartyAttrValuePo> findByAttrKeyValue(String key, Object value);

	/** 同上，仅限 partyType 类型的参与者 */
	List<PartyAttrValuePo> findByAttrKeyValue(String key, Object value, String partyType);
}
