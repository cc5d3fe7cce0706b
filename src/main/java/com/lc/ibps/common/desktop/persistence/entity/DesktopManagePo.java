/*
 * Persistent column-layout row holding the design HTML and the template HTML, plus the owning org
 * and a default flag, all as strings.
 */
package com.lc.ibps.common.desktop.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.PO;

/**
 * 栏目管理布局，表 T_DESKTOP_MANAGE；orgId 为空表示不属于任何组织。
 */
public class DesktopManagePo implements PO<String> {
	private static final long serialVersionUID = 1L;
	private String id;
	private String orgId;
	/**
	 * The default marker is stored as a string rather than a boolean.
	 */
	private String isDef;
	private String designHtml;
	private String templateHtml;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getOrgId() { return orgId; }
	public void setOrgId(String orgId) { this.orgId = orgId; }
	public String getIsDef() { return isDef; }
	public void setIsDef(String isDef) { this.isDef = isDef; }
	public String getDesignHtml() { return designHtml; }
	public void setDesignHtml(String designHtml) { this.designHtml = designHtml; }
	public String getTemplateHtml() { return templateHtml; }
	public void setTemplateHtml(String templateHtml) { this.templateHtml = templateHtml; }
}
