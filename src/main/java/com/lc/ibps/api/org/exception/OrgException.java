/*
 * Organization-module exception built from a message only, which is passed unchanged to
 * BaseException.
 */
package com.lc.ibps.api.org.exception;

import com.lc.ibps.base.core.exception.BaseException;

/**
 * 组织模块异常
 */
public class OrgException extends BaseException {
	private static final long serialVersionUID = 1L;

	public OrgException(String message) {
		super(message);
	}
}
