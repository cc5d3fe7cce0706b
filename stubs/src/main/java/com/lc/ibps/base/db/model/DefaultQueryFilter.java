// Replacement of the outside framework class: the plain QueryFilter.
package com.lc.ibps.base.db.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.query.QueryOP;

public class DefaultQueryFilter implements QueryFilter {
	private final Map<String, Object> params = new HashMap<String, Object>();
	private final List<Map<String, Object>> filters = new ArrayList<Map<String, Object>>();
	private Page page;

	@Override
	public void addFilterWithRealValue(String column, Object value, Object realValue, QueryOP op) {
		Map<String, Object> filter = new HashMap<String, Object>();
		filter.put("column", column);
		filter.put("op", op.op());
		filter.put("value", realValue);
		filters.add(filter);
	}

	@Override
	public void addParamsFilter(String key, Object value) {
		params.put(key, value);
	}

	@Override
	public void setPage(Page page) {
		this.page = page;
	}

	@Override
	public Page getPage() {
		return page;
	}

	@Override
	public void setPageLimitOne() {
		this.page = new Page(1, 1);
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> all = new HashMap<String, Object>(params);
		all.put("filters", filters);
		return all;
	}
}
