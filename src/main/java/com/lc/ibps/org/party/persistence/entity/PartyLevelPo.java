/*
 * Level definition keyed by id that pairs a numeric level with a type string, plus a factory that
 * hands a JSON string unchecked to JacksonUtil.getDTO.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.framework.persistence.entity.PO;

/**
 * 组织/岗位层级 (T_PARTY_LEVEL); type is "org" or "position".
 */
public class PartyLevelPo implements PO<String> {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	/**
	 * Boxed Integer, so an unset level is null rather than 0.
	 */
	private Integer level;
	/**
	 * Plain string; nothing here restricts it to particular values.
	 */
	private String type;

	public static PartyLevelPo fromJsonString(String data) {
		return JacksonUtil.getDTO(data, PartyLevelPo.class);
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
