/*
 * Repository contract for desktop columns over DesktopColumnPo, adding an alias lookup, a total
 * count, and the filling of the data-alias elements in a design HTML with column templates.
 */
package com.lc.ibps.common.desktop.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.common.desktop.domain.DesktopColumn;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;

import java.util.List;

public interface DesktopColumnRepository extends IRepository<String, DesktopColumnPo, DesktopColumn> {

	/**
	 * 按别名取栏目，没有时返回null。
	 */
	DesktopColumnPo getByAlias(String alias);

	/**
	 * 栏目总数。
	 */
	int getCounts();

	/**
	 * 设计HTML中每个带 data-alias="别名" 的元素，其内容换成该别名栏目的模板HTML。
	 */
	String parserDesignHtml(String designHtml, List<DesktopColumnPo> list);
}
