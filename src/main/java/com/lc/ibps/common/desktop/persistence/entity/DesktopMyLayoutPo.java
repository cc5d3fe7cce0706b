/*
 * Persistent per-user layout row, identified by the user id and the system alias and holding that
 * user's design and template HTML.
 */
package com.lc.ibps.common.desktop.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.PO;

/**
 * 用户自定义布局，表 T_DESKTOP_MYLAYOUT（每个系统别名和用户一行）。
 */
public class DesktopMyLayoutPo implements PO<String> {
	private static final long serialVersionUID = 1L;
	private String id;
	/**
	 * Together with sysAlias, this is the lookup key used by
	 * DesktopMyLayoutRepository.getBySysAliasUserId.
	 */
	private String userId;
	private String sysAlias;
	/**
	 * Same pair of HTML fields as DesktopManagePo.
	 */
	private String designHtml;
	private String templateHtml;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getSysAlias() { return sysAlias; }
	public void setSysAlias(String sysAlias) { this.sysAlias = sysAlias; }
	public String getDesignHtml() { return designHtml; }
	public void setDesignHtml(String designHtml) { this.designHtml = designHtml; }
	public String getTemplateHtml() { return templateHtml; }
	public void setTemplateHtml(String templateHtml) { this.templateHtml = templateHtml; }
}
