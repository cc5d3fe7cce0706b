// Replacement of the outside framework class: unique ids (hutool snowflake).
package com.lc.ibps.base.framework.id;

import cn.hutool.core.util.IdUtil;

public class UniqueIdUtil {
	public static String getId() {
		return IdUtil.getSnowflakeNextIdStr();
	}
}
