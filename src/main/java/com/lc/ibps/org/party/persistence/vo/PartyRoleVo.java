/*
 * One role for an employee, given by id, with a flag that defaults to true.
 */
package com.lc.ibps.org.party.persistence.vo;

/**
 * 员工的角色；canDelete 为 false 的（继承来的）角色不写入。
 */
public class PartyRoleVo {
	protected String id;
	/**
	 * Defaults to true, so a role sent without this flag counts as deletable.
	 */
	protected boolean canDelete = true;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isCanDelete() {
		return canDelete;
	}

	public void setCanDelete(boolean canDelete) {
		this.canDelete = canDelete;
	}
}
