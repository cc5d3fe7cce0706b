/*
 * Mutable bean for an extension attribute definition: id, key and name strings plus an in-memory
 * list of its options.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.PO;
import java.util.List;

/**
 * 参与者扩展属性定义（T_PARTY_ATTR）；options 为其选项，不入本表
 */
public class PartyAttrPo implements PO<String> {
	private static final long serialVersionUID = 1L;

	protected String id;
	protected String key;
	protected String name;
	/**
	 * Held by reference: setOptions stores the caller's own list and getOptions returns it, so
	 * changes show on both sides; the field is null until it is set.
	 */
	protected List<PartyAttrOptPo> options;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<PartyAttrOptPo> getOptions() {
		return options;
	}

	public void setOptions(List<PartyAttrOptPo> options) {
		this.options = options;
	}
}
