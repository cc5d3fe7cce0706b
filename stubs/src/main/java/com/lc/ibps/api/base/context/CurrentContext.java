// Replacement of the outside API: who is the current user.
package com.lc.ibps.api.base.context;

public interface CurrentContext {
	String getCurrentUserId();
}
