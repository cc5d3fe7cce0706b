/*
 * Persistent desktop column row holding identity, display name, alias, template HTML, enabled flag
 * and tenant, all as plain strings with getters and setters.
 */
package com.lc.ibps.common.desktop.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.PO;

/**
 * 桌面栏目，表 T_DESKTOP_COLUMN。
 */
public class DesktopColumnPo implements PO<String> {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	/**
	 * Matched against data-alias attributes when DesktopColumnRepositoryImpl.parserDesignHtml
	 * fills a layout.
	 */
	private String alias;
	/**
	 * Inserted as the content of each matching element; parserDesignHtml treats a null value as
	 * empty.
	 */
	private String templateHtml;
	/**
	 * The enabled flag is kept as a string, not a boolean.
	 */
	private String isEnabled;
	private String tenantId;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getAlias() { return alias; }
	public void setAlias(String alias) { this.alias = alias; }
	public String getTemplateHtml() { return templateHtml; }
	public void setTemplateHtml(String templateHtml) { this.templateHtml = templateHtml; }
	public String getIsEnabled() { return isEnabled; }
	public void setIsEnabled(String isEnabled) { this.isEnabled = isEnabled; }
	public String getTenantId() { return tenantId; }
	public void setTenantId(String tenantId) { this.tenantId = tenantId; }
}
