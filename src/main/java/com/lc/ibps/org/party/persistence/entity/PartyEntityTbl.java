/*
 * Holds the columns shared by party entity rows: id, name, alias, party type, tree placement,
 * tenant, status and audit fields. PartyEntityPo, PartyOrgPo, PartyPositionPo and PartyRolePo all
 * extend it, so a row loaded as any of those carries the same base fields. It implements PO keyed
 * by a String id. The fields are protected so subclasses can read them directly. No accessor
 * validates its input, and Date setters keep the caller's reference, so changing that Date object
 * later also changes the row's value.
 */
package com.lc.ibps.org.party.persistence.entity;

import java.util.Date;

import com.lc.ibps.api.base.model.PartyEntity;
import com.lc.ibps.base.framework.persistence.entity.PO;

/**
 * 参与者实体表（T_PARTY_ENTITY）的公共字段；组织、岗位、角色、员工的 Po 都继承它。
 */
public class PartyEntityTbl implements PO<String>, PartyEntity {
	private static final long serialVersionUID = 1L;

	protected String id;
	protected String name;
	protected String alias;
	/**
	 * Free-form string; nothing in this class limits it to known party types.
	 */
	protected String partyType;
	/**
	 * parentId, path and depth are set independently and nothing here keeps them consistent, so
	 * code that moves a node must update all three together.
	 */
	protected String parentId;
	protected String path;
	protected Integer depth;
	/**
	 * Boxed Long, so an unset sort number is null rather than 0.
	 */
	protected Long sn;
	protected String tenantId;
	protected String status;
	protected String createBy;
	/**
	 * Stored by reference, like the other Date fields.
	 */
	protected Date createTime;
	protected String updateBy;
	protected Date updateTime;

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

	public String getPartyType() {
		return partyType;
	}

	public void setPartyType(String partyType) {
		this.partyType = partyType;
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

	public Integer getDepth() {
		return depth;
	}

	public void setDepth(Integer depth) {
		this.depth = depth;
	}

	public Long getSn() {
		return sn;
	}

	public void setSn(Long sn) {
		this.sn = sn;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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
}
