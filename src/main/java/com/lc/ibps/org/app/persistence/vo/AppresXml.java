/*
 * JAXB view of an imported resource tree, where each appres element carries its settings as
 * attributes and nests child appres elements to any depth.
 */
package com.lc.ibps.org.app.persistence.vo;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An imported resource tree: {@code <appres><appres alias="a" name="A" sn="1" isFolder="Y"><appres alias="b"/></appres></appres>}.
 */
@XmlRootElement(name = "appres")
@XmlAccessorType(XmlAccessType.FIELD)
public class AppresXml {
	/**
	 * The annotation covers every field in this declaration, so all twelve strings are read from
	 * attributes.
	 */
	@XmlAttribute
	private String alias, name, defaultUrl, desc, displayInMenu, icon, iconBgColor, iconFontColor, iconType, isFolder, isOpen, bgColor;
	/**
	 * Parsed as an integer; a missing attribute leaves it null.
	 */
	@XmlAttribute
	private Integer sn;
	/**
	 * Has no annotation, so under field access it maps the child elements named appres.
	 */
	private List<AppresXml> appres;

	public String getAlias() {
		return alias;
	}

	public String getName() {
		return name;
	}

	public String getDefaultUrl() {
		return defaultUrl;
	}

	public String getDesc() {
		return desc;
	}

	public String getDisplayInMenu() {
		return displayInMenu;
	}

	public String getIcon() {
		return icon;
	}

	public String getIconBgColor() {
		return iconBgColor;
	}

	public String getIconFontColor() {
		return iconFontColor;
	}

	public String getIconType() {
		return iconType;
	}

	public String getIsFolder() {
		return isFolder;
	}

	public String getIsOpen() {
		return isOpen;
	}

	public String getBgColor() {
		return bgColor;
	}

	public Integer getSn() {
		return sn;
	}

	/**
	 * Returns the field as it is, without creating a list, so the result can be null for a leaf.
	 */
	public List<AppresXml> getAppres() {
		return appres;
	}
}
