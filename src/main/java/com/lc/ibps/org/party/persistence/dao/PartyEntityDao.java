/*
 * Write DAO for PartyEntityPo that adds three operations to IDao: one updates the tenant id, one
 * sets an entity's sort number and one clears it.
 */
package com.lc.ibps.org.party.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;

public interface PartyEntityDao extends IDao<String, PartyEntityPo> {
	/** 更新租户ID */
	void updateTenantId(PartyEntityPo entity);

	/** 更新排序号 */
	void updateSn(String partyEntityId, int sn);

	/** 排序号清空（排到最前） */
	void moveAsc(String partyEntityId);
}
