// Replacement of the outside framework type: a table column bound to a Po property.
package com.lc.ibps.base.framework.table.model;

public interface Column {
	String getName();

	String getColumn();

	String getLabel();
}
