/*
 * Rejects missing parameters by throwing OrgException with the caller's message.
 */
package com.lc.ibps.org.party.builder;

import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.base.core.util.BeanUtils;

/**
 * 参数校验
 */
public final class PartyParamsValidator {
	private PartyParamsValidator() {
	}

	/** value 为 null、空或空白时抛出 OrgException(msg) */
	public static void paramValidateObject(Object value, String msg) {
		// && binds tighter than ||, so the trim check applies only to CharSequence values; "  "
		// trims to "" and throws.
		if (BeanUtils.isEmpty(value) || value instanceof CharSequence && value.toString().trim().isEmpty()) {
			throw new OrgException(msg);
		}
	}
}
