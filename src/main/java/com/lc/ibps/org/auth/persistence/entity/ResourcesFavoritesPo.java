/*
 * Plain entity for one favourite: its own id, the favourited resource's id and the creating user's
 * id, the two fields the repository looks rows up by.
 */
package com.lc.ibps.org.auth.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.PO;

/** A user's favourite resource (T_AUTH_RES_FAVORITES). */
public class ResourcesFavoritesPo implements PO<String> {
	private static final long serialVersionUID = 1L;
	private String id, resId, createBy;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}
}
