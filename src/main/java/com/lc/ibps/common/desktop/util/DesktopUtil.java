package com.lc.ibps.common.desktop.util;

public class DesktopUtil {

	/**
	 * 系统栏目（desktop.xml 与 templates/）在类路径下的目录，以 "/" 结尾。
	 */
	public static String getDesktopTemplatePath() {
		return "desktop/";
	}
}
