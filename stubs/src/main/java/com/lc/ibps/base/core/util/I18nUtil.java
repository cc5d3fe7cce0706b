// Replacement of the outside framework class: messages from the bundle i18n/messages (UTF-8), args by MessageFormat.
package com.lc.ibps.base.core.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class I18nUtil {
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("i18n/messages", Locale.ROOT);

	public static String getMessage(String key) {
		return BUNDLE.containsKey(key) ? BUNDLE.getString(key) : key;
	}

	/** A key missing from the bundle comes back as the key itself. */
	public static String getMessage(String key, Object... args) {
		String msg = getMessage(key);
		return args == null || args.length == 0 ? msg : MessageFormat.format(msg, args);
	}
}
