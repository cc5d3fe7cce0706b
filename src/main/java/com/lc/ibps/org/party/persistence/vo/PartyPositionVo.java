/*
 * One position picked for an employee: its id plus two flags.
 */
package com.lc.ibps.org.party.persistence.vo;

/**
 * 员工的岗位：是否主岗、是否负责人。
 */
public class PartyPositionVo {
	protected String id;
	/**
	 * Primitive booleans default to false. The accessors are getIsMainPost and setIsMainPost, so
	 * the bean property is isMainPost rather than mainPost.
	 */
	protected boolean isMainPost;
	protected boolean isPrincipal;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean getIsMainPost() {
		return isMainPost;
	}

	public void setIsMainPost(boolean isMainPost) {
		this.isMainPost = isMainPost;
	}

	public boolean getIsPrincipal() {
		return isPrincipal;
	}

	public void setIsPrincipal(boolean isPrincipal) {
		this.isPrincipal = isPrincipal;
	}
}
