/*
 * JAXB binding for one column entry that reads name and alias straight from the fields; there are
 * no setters, so only unmarshalling fills them.
 */
package com.lc.ibps.common.desktop.entity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * desktop.xml 中的一个系统栏目。
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "desktopColumn")
public class DesktopColumn {
	protected String name;
	protected String alias;

	public String getName() { return name; }
	public String getAlias() { return alias; }
}
