// Replacement of the outside framework class: string helpers (commons-lang3).
package com.lc.ibps.base.core.util.string;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

public class StringUtil {
	/** Concatenates the parts; null parts add nothing. */
	public static String build(Object... parts) {
		StringBuilder sb = new StringBuilder();
		for (Object part : parts) {
			if (part != null) {
				sb.append(part);
			}
		}
		return sb.toString();
	}

	public static boolean isEmpty(String s) {
		return StringUtils.isEmpty(s);
	}

	public static boolean isNotEmpty(String s) {
		return StringUtils.isNotEmpty(s);
	}

	public static boolean isBlank(String s) {
		return StringUtils.isBlank(s);
	}

	public static boolean isNotBlank(String s) {
		return StringUtils.isNotBlank(s);
	}

	public static String join(Collection<String> items, String separator) {
		return StringUtils.join(items, separator);
	}

	public static String join(String[] items, String separator) {
		return StringUtils.join(items, separator);
	}
}
