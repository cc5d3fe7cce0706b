package com.lc.ibps.org.party.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.party.domain.PartyAttr;
import com.lc.ibps.org.party.persistence.entity.PartyAttrPo;

public interface PartyAttrRepository extends IRepository<String, PartyAttrPo, PartyAttr> {
	/** 另一属性（id 不同，id 为空即新增）已占用 key 时抛出 OrgException */
	void verify(String id, String key);

	/** 属性仍有参与者的属性值时抛出 OrgException；不存在的 id 跳过 */
	void canDelete(String[] ids);
}
