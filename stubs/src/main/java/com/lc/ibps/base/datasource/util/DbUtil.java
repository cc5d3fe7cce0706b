// Replacement of the outside framework class: the database type of the current data source.
package com.lc.ibps.base.datasource.util;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.datasource.dynamic.DbContextHolder;

public class DbUtil {
	/** The thread's chosen type, else the setting ibps.db.type (default h2). */
	public static String getCurDBtype() {
		String type = DbContextHolder.getDbType();
		return type != null ? type : AppUtil.getProperty("ibps.db.type", "h2");
	}
}
