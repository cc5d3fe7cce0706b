// Replacement of the outside framework class: the current request's access token, per thread.
package com.lc.ibps.base.web.context;

public class ContextUtil {
	private static final ThreadLocal<String> ACCESS_TOKEN = new ThreadLocal<String>();

	public static String getCurrentAccessToken() {
		return ACCESS_TOKEN.get();
	}

	public static void setCurrentAccessToken(String token) {
		ACCESS_TOKEN.set(token);
	}
}
