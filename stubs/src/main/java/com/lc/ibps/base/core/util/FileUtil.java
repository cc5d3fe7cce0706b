// Replacement of the outside framework class: reads a whole stream as text (hutool IoUtil).
package com.lc.ibps.base.core.util;

import java.io.InputStream;
import java.nio.charset.Charset;

import cn.hutool.core.io.IoUtil;

public class FileUtil {
	/** Reads all of the stream in the given charset; closes it when close is true. */
	public static String readFile(InputStream is, String charset, boolean close) {
		return IoUtil.read(IoUtil.getReader(is, Charset.forName(charset)), close);
	}
}
