// Replacement of the outside framework class: the current user id, per thread.
package com.lc.ibps.base.web.context;

import org.springframework.stereotype.Component;

import com.lc.ibps.api.base.context.CurrentContext;

@Component
public class DefaultCurrentContext implements CurrentContext {
	private static final ThreadLocal<String> USER_ID = new ThreadLocal<String>();

	@Override
	public String getCurrentUserId() {
		return USER_ID.get();
	}

	public void setCurrentUserId(String userId) {
		USER_ID.set(userId);
	}
}
