// Replacement of the outside API interface: conditions, plain parameters and a page for a query statement.
package com.lc.ibps.api.base.query;

import java.util.Map;

import com.lc.ibps.api.base.page.Page;

public interface QueryFilter {
	void addFilterWithRealValue(String column, Object value, Object realValue, QueryOP op);

	void addParamsFilter(String key, Object value);

	void setPage(Page page);

	Page getPage();

	void setPageLimitOne();

	/** The plain parameters plus "filters": a list of {column, op, value} for the common.filter fragment. */
	Map<String, Object> getParams();
}
