// Replacement of the outside framework exception: runtime error with a state code.
package com.lc.ibps.base.core.exception;

public class BaseException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private int code;

	public BaseException(String msg) {
		super(msg);
	}

	public BaseException(Throwable cause) {
		super(cause.getMessage(), cause);
		if (cause instanceof BaseException) {
			code = ((BaseException) cause).getCode();
		}
	}

	public BaseException(int code, String msg) {
		super(msg);
		this.code = code;
	}

	// A message that still holds %s placeholders is filled from args; a pre-formatted one is kept.
	public BaseException(int code, String msg, Object[] args) {
		super(msg != null && args != null && args.length > 0 && msg.contains("%s") ? String.format(msg, args) : msg);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
