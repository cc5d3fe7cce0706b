package com.lc.ibps.org.app.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.app.domain.Appres;
import com.lc.ibps.org.app.persistence.entity.AppresPo;

import java.util.List;

public interface AppresRepository extends IRepository<String, AppresPo, Appres> {
	AppresPo findBySystemIdAlias(String systemId, String alias);

	/** Siblings (same parent and system) with the po's sn, the po itself excluded. */
	Integer isSnExists(AppresPo po);

	/** The largest sn among the children of parentId, 0 if none; systemId is the resource kind ("app"). */
	Integer getMaxSn(String systemId, String parentId);

	/** The node with this id and all its descendants. */
	List<AppresPo> findByPath(String id);

	List<AppresPo> findNullType();
}
