// Replacement of the outside framework class: per-thread choice of data source alias and database type.
package com.lc.ibps.base.datasource.dynamic;

public class DbContextHolder {
	private static final ThreadLocal<String> ALIAS = new ThreadLocal<String>();
	private static final ThreadLocal<String> DB_TYPE = new ThreadLocal<String>();

	/** Back to the default data source (no alias, configured type). */
	public static void setDefaultDataSource() {
		clearDataSource();
	}

	public static void setDataSource(String alias, String dbType) {
		ALIAS.set(alias);
		DB_TYPE.set(dbType);
	}

	public static void clearDataSource() {
		ALIAS.remove();
		DB_TYPE.remove();
	}

	public static String getDataSource() {
		return ALIAS.get();
	}

	public static String getDbType() {
		return DB_TYPE.get();
	}
}
