/*
 * Builds a new PartyRelPo that links a main party to a sub party under a business relation type,
 * with a freshly generated id.
 */
package com.lc.ibps.org.party.builder;

import com.lc.ibps.api.org.constant.PartyRelType;
import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.base.framework.id.UniqueIdUtil;
import com.lc.ibps.org.party.persistence.entity.PartyRelPo;

/**
 * 构建参与者关系
 */
public final class PartyRelBuilder {
	private PartyRelBuilder() {
	}

	public static PartyRelPo build(String mainPid, PartyType mainType, String subPid, PartyType subType, PartyRelType biz) {
		PartyRelPo rel = new PartyRelPo();
		rel.setId(UniqueIdUtil.getId());
		rel.setMainPid(mainPid);
		// Types and the relation are stored as their value and key strings; a null PartyType or
		// PartyRelType throws NullPointerException here.
		rel.setMainType(mainType.getValue());
		rel.setSubPid(subPid);
		rel.setSubType(subType.getValue());
		rel.setBiz(biz.key());
		return rel;
	}
}
