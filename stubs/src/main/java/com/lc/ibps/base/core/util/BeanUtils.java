// Replacement of the outside framework class: emptiness checks and bean copies (hutool, commons-lang3).
package com.lc.ibps.base.core.util;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang3.SerializationUtils;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

public class BeanUtils {
	/** null, "", an empty collection, map or array; a number such as 0 is not empty. */
	public static boolean isEmpty(Object o) {
		if (o == null) {
			return true;
		}
		if (o instanceof CharSequence) {
			return ((CharSequence) o).length() == 0;
		}
		if (o instanceof Collection) {
			return ((Collection<?>) o).isEmpty();
		}
		if (o instanceof Map) {
			return ((Map<?, ?>) o).isEmpty();
		}
		return o.getClass().isArray() && Array.getLength(o) == 0;
	}

	public static boolean isNotEmpty(Object o) {
		return !isEmpty(o);
	}

	/** Deep copy through serialization. */
	public static Object copy(Object o) {
		return o == null ? null : SerializationUtils.clone((Serializable) o);
	}

	/** Copies the non-null properties of src onto dest. */
	public static void copyNotNullProperties(Object dest, Object src) {
		BeanUtil.copyProperties(src, dest, CopyOptions.create().ignoreNullValue());
	}
}
