/*
 * JAXB root that collects every desktopColumn child element into a list.
 */
package com.lc.ibps.common.desktop.entity;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * desktop.xml 的根元素 &lt;desktopColumns&gt;。
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "desktopColumns")
public class DesktopColumns {
	protected List<DesktopColumn> desktopColumn;

	/**
	 * The list is created on the first call, so callers never get null even when the file has no
	 * columns.
	 */
	public List<DesktopColumn> getDesktopColumn() {
		if (desktopColumn == null) {
			desktopColumn = new ArrayList<DesktopColumn>();
		}
		return desktopColumn;
	}
}
