// Replacement of the outside framework class: the columns whose values must be unique.
package com.lc.ibps.base.framework.validation.impl;

import java.util.Arrays;
import java.util.List;

import com.lc.ibps.base.framework.table.model.Column;

public class UniquePropertyValidation {
	private final List<Column> columns;

	public UniquePropertyValidation(Class<?> owner, Column... columns) {
		this.columns = Arrays.asList(columns);
	}

	public List<Column> getColumns() {
		return columns;
	}
}
