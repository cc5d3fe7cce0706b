/*
 * Static helper for party entities whose private constructor prevents instances. getIds pulls ids
 * from a PartyEntityPo list, and a null element throws NullPointerException.
 */
package com.lc.ibps.org.party.utils;

import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;

import java.util.ArrayList;
import java.util.List;

/**
 * 参与者工具
 */
public final class PartyUtil {
	private PartyUtil() {
	}

	/** 按顺序取出 id，返回新的可变列表；null 得到空列表 */
	public static List<String> getIds(List<PartyEntityPo> list) {
		List<String> ids = new ArrayList<String>();
		if (list != null) {
			for (PartyEntityPo po : list) {
				ids.add(po.getId());
			}
		}
		return ids;
	}
}
