// Replacement of the outside API class: one page of rows (page numbers from 1).
package com.lc.ibps.api.base.page;

import java.io.Serializable;

public class Page implements Serializable {
	private static final long serialVersionUID = 1L;

	private final int pageNo;
	private final int limit;

	public Page(int pageNo, int limit) {
		this.pageNo = pageNo < 1 ? 1 : pageNo;
		this.limit = limit;
	}

	public int getLimit() {
		return limit;
	}

	public int getStartIndex() {
		return (pageNo - 1) * limit;
	}
}
