// Replacement of the outside framework exception: an error whose message is shown verbatim (no i18n lookup).
package com.lc.ibps.base.core.exception;

public class NotRequiredI18nException extends BaseException {
	private static final long serialVersionUID = 1L;

	public NotRequiredI18nException(int code, String msg) {
		super(code, msg);
	}
}
