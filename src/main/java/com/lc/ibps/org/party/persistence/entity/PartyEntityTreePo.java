/*
 * Flat node for returning parties as a tree. It carries the placement fields plus the display
 * fields icon, title and hasChild. Unlike PartyEntityTbl, it implements no PO interface and
 * declares no serialVersionUID. The party type is held in type, written through setType and read
 * through getPartyType. A JavaBeans-based mapper therefore sees a write-only property "type" and a
 * read-only property "partyType".
 */
package com.lc.ibps.org.party.persistence.entity;

import java.util.Date;

/**
 * 参与者树节点；type 即参与者类型，由 setType 写入、getPartyType 读出
 */
public class PartyEntityTreePo {
	protected String id;
	protected String name;
	protected String alias;
	protected String parentId;
	protected Integer depth;
	protected String path;
	protected String status;
	protected String tenantId;
	protected String createBy;
	protected Date createTime;
	protected String updateBy;
	protected Date updateTime;
	protected String icon;
	protected String title;
	/**
	 * Primitive boolean, so a node whose child status was never set reads false.
	 */
	protected boolean hasChild;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public Integer getDepth() {
		return depth;
	}

	public void setDepth(Integer depth) {
		this.depth = depth;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getUpdateBy() {
		return updateBy;
	}

	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isHasChild() {
		return hasChild;
	}

	public void setHasChild(boolean hasChild) {
		this.hasChild = hasChild;
	}

	/**
	 * Has no getType and no setPartyType; the accessors are split across the two property names.
	 */
	protected String type;

	/**
	 * Returns type, so a node given setType("org") reports "org" here.
	 */
	public String getPartyType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
