/*
 * Holds two string lists that start as empty ArrayLists. The getters therefore return non-null
 * lists unless a setter stores null, and the setters keep the list they are given without copying
 * it.
 */
package com.lc.ibps.org.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组 id 加一组 key（岗位机构关系：ids 为机构，keys 为岗位）
 */
public class IdKeyVo {
	private List<String> ids = new ArrayList<String>();
	private List<String> keys = new ArrayList<String>();

	public List<String> getIds() {
		return ids;
	}

	public void setIds(List<String> ids) {
		this.ids = ids;
	}

	public List<String> getKeys() {
		return keys;
	}

	public void setKeys(List<String> keys) {
		this.keys = keys;
	}
}
