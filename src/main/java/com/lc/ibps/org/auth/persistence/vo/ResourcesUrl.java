package com.lc.ibps.org.auth.persistence.vo;

/** A resource's alias, name and url, as loadXml writes them. */
public class ResourcesUrl {
	private String alias, name, defaultUrl;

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

	public String getDefaultUrl() {
		return defaultUrl;
	}

	public void setDefaultUrl(String defaultUrl) {
		this.defaultUrl = defaultUrl;
	}
}
