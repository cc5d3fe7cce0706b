// Replacement of the outside framework class: e-mail, mobile and QQ number checks (hutool Validator).
package com.lc.ibps.base.core.util.string;

import cn.hutool.core.lang.Validator;

public class StringValidator {
	public static boolean isEmail(String s) {
		return Validator.isEmail(s);
	}

	public static boolean isMobile(String s) {
		return Validator.isMobile(s);
	}

	/** 5 to 15 digits, not starting with 0. */
	public static boolean isQq(String s) {
		return s != null && s.matches("[1-9][0-9]{4,14}");
	}
}
