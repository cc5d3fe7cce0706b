/*
 * JAXB registry that gives the context a factory for the root DesktopColumns.
 */
package com.lc.ibps.common.desktop.entity;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public DesktopColumns createDesktopColumns() {
		return new DesktopColumns();
	}
}
