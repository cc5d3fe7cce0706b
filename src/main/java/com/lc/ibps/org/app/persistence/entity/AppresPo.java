/*
 * Persistent application-resource row that forms a tree: parentId points to the parent, path
 * records the chain of ids, and sn orders siblings. Flags such as isFolder, displayInMenu and
 * isOpen are kept as strings, and the display fields hold icon and colour settings. fromJsonString
 * builds an instance directly from JSON text.
 */
package com.lc.ibps.org.app.persistence.entity;

import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.framework.persistence.entity.PO;

/** An application resource (T_APP_RES); path = ids from the root joined by ".". */
public class AppresPo implements PO<String> {
	private static final long serialVersionUID = 1L;
	/**
	 * systemId scopes a resource; AppresRepository looks up aliases and sibling sn values per
	 * system and parent.
	 */
	private String id, parentId, path, alias, name, systemId, isFolder, resourceType, defaultUrl, desc, displayInMenu, icon, iconBgColor, iconFontColor, iconType, isOpen, bgColor;
	/**
	 * Boxed, so an unset order is null rather than 0.
	 */
	private Integer sn;

	public static AppresPo fromJsonString(String json) {
		// Delegates to JacksonUtil.getDTO to bind the JSON text to a new AppresPo.
		return JacksonUtil.getDTO(json, AppresPo.class);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getSn() {
		return sn;
	}

	public void setSn(Integer sn) {
		this.sn = sn;
	}

	/**
	 * The resource kind, such as "app" as shown for AppresRepository.getMaxSn; it is also part of
	 * the alias lookup in findBySystemIdAlias.
	 */
	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	/**
	 * Stored as text; the import XML example uses "Y" for folders.
	 */
	public String getIsFolder() {
		return isFolder;
	}

	public void setIsFolder(String isFolder) {
		this.isFolder = isFolder;
	}

	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public String getDefaultUrl() {
		return defaultUrl;
	}

	public void setDefaultUrl(String defaultUrl) {
		this.defaultUrl = defaultUrl;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDisplayInMenu() {
		return displayInMenu;
	}

	public void setDisplayInMenu(String displayInMenu) {
		this.displayInMenu = displayInMenu;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIconBgColor() {
		return iconBgColor;
	}

	public void setIconBgColor(String iconBgColor) {
		this.iconBgColor = iconBgColor;
	}

	public String getIconFontColor() {
		return iconFontColor;
	}

	public void setIconFontColor(String iconFontColor) {
		this.iconFontColor = iconFontColor;
	}

	public String getIconType() {
		return iconType;
	}

	public void setIconType(String iconType) {
		this.iconType = iconType;
	}

	public String getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}
}
