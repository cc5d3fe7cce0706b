/*
 * Plain entity for one resource node in a system's tree, linked to its parent by parentId and
 * numbered under that parent by sn. It carries display data (name, defaultUrl, isShow), lookup
 * keys (alias, systemId) and tenant flags.
 */
package com.lc.ibps.org.auth.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.PO;

/** A system resource (T_AUTH_RESOURCES); path = ids from the root joined by ".". */
public class ResourcesPo implements PO<String> {
	private static final long serialVersionUID = 1L;
	/**
	 * Flags are kept as strings; ResourcesRepositoryImpl filters isShow by exact equality, so case
	 * and spelling must match the stored value.
	 */
	private String id, parentId, path, alias, name, systemId, resourceType, defaultUrl, isShow, tenantType, tenantChecked;
	/**
	 * Boxed, so it may be null; isSnExists checks it within one system and parent.
	 */
	private Integer sn;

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

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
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

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public String getTenantType() {
		return tenantType;
	}

	public void setTenantType(String tenantType) {
		this.tenantType = tenantType;
	}

	public String getTenantChecked() {
		return tenantChecked;
	}

	public void setTenantChecked(String tenantChecked) {
		this.tenantChecked = tenantChecked;
	}
}
