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

	// Callers pass the message already formatted with args.
	public BaseException(int code, String msg, Object[] args) {
		this(code, msg);
	}

	public int getCode() {
		return code;
	}
}
