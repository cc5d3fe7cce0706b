// Replacement of the outside framework: what both MyBatis DAO bases share (template, namespace, map builder).
package com.lc.ibps.base.db.ddd.dao;

import java.io.Serializable;

import javax.annotation.Resource;

import org.mybatis.spring.SqlSessionTemplate;

import com.lc.ibps.base.framework.helper.MapBuilder;

public abstract class MyBatisSupport implements Serializable {
	private static final long serialVersionUID = 1L;

	@Resource
	private transient SqlSessionTemplate sqlSessionTemplate;

	public abstract String getNamespace();

	public SqlSessionTemplate sqlSessionTemplate() {
		return sqlSessionTemplate;
	}

	protected String statement(String key) {
		return getNamespace() + "." + key;
	}

	public MapBuilder b() {
		return new MapBuilder();
	}
}
