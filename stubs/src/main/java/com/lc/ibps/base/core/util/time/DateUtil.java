// Replacement of the outside framework class: date field arithmetic (commons-lang3 DateUtils).
package com.lc.ibps.base.core.util.time;

import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

public class DateUtil {
	public static Date setMilliseconds(Date date, int amount) {
		return DateUtils.setMilliseconds(date, amount);
	}

	public static Date setSeconds(Date date, int amount) {
		return DateUtils.setSeconds(date, amount);
	}

	public static Date addMinutes(Date date, int amount) {
		return DateUtils.addMinutes(date, amount);
	}
}
