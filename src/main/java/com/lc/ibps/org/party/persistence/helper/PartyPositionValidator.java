/*
 * Static check that a position object exists and has a non-blank name and alias, throwing
 * OrgException otherwise.
 */
package com.lc.ibps.org.party.persistence.helper;

import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.org.party.persistence.entity.PartyPositionPo;

/**
 * 岗位验证器
 */
public class PartyPositionValidator {

	/**
	 * 检查非空值：岗位、名称、别名
	 * @param po
	 */
	public static void checkNullValue(PartyPositionPo po) {
		// Checks run in order and stop at the first failure. A null po never reaches getName, and
		// a po missing both name and alias reports only the name.
		if (BeanUtils.isEmpty(po)) {
			throw new OrgException("岗位对象为空");
		}
		if (StringUtil.isBlank(po.getName())) {
			throw new OrgException("岗位名称为空");
		}
		if (StringUtil.isBlank(po.getPosAlias())) {
			throw new OrgException("岗位别名为空");
		}
	}
}
