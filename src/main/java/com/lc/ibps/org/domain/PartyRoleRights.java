/*
 * Domain object for a role's business-data rights rows, stored as key/value pairs. saveRoleRights
 * replaces a role's whole set: it deletes by role, evicts cached entries of this type, then
 * creates a copy of each given row.
 */
package com.lc.ibps.org.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.persistence.dao.PartyRoleRightsDao;
import com.lc.ibps.org.persistence.dao.PartyRoleRightsQueryDao;
import com.lc.ibps.org.persistence.entity.PartyRoleRightsPo;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 描述：角色业务数据授权 处理实现类
 */
@Service
public class PartyRoleRights extends AbstractDomain<String, PartyRoleRightsPo> {
	private static final long serialVersionUID = 1L;
	private PartyRoleRightsDao partyRoleRightsDao;
	private PartyRoleRightsQueryDao partyRoleRightsQueryDao;

	/**
	 * Lazy bean lookup through AppUtil, repeated only while the field is null.
	 */
	private PartyRoleRightsDao partyRoleRightsDao() {
		if (partyRoleRightsDao == null) {
			partyRoleRightsDao = AppUtil.getBean(PartyRoleRightsDao.class);
		}
		return partyRoleRightsDao;
	}

	private PartyRoleRightsQueryDao partyRoleRightsQueryDao() {
		if (partyRoleRightsQueryDao == null) {
			partyRoleRightsQueryDao = AppUtil.getBean(PartyRoleRightsQueryDao.class);
		}
		return partyRoleRightsQueryDao;
	}

	@Override
	protected void init() {
	}

	@Override
	public Class<PartyRoleRightsPo> getPoClass() {
		return PartyRoleRightsPo.class;
	}

	@Override
	protected IDao<String, PartyRoleRightsPo> getInternalDao() {
		return partyRoleRightsDao();
	}

	@Override
	protected IQueryDao<String, PartyRoleRightsPo> getInternalQueryDao() {
		return partyRoleRightsQueryDao();
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	/**
	 * Replaces the role's rights with copies of the given rows (new ids, this role). A null list
	 * leaves the stored rights untouched.
	 */
	public void saveRoleRights(List<PartyRoleRightsPo> list, String roleId) {
		// An empty list is not null: it passes this check, deletes every stored right of the role
		// and creates none.
		if (list == null) {
			return;
		}
		getDao().deleteByKey("deleteByRoleId", b().a("roleId", roleId).p());
		// Prefix eviction drops all cached entries of this type, not only this role's.
		evictByKeyPrefix(getInternalType() + ":");
		for (PartyRoleRightsPo src : list) {
			PartyRoleRightsPo po = new PartyRoleRightsPo();
			po.setRoleId(roleId);
			// Only rightsKey and rightsValue are taken from src; its roleId is replaced by the
			// argument.
			po.setRightsKey(src.getRightsKey());
			po.setRightsValue(src.getRightsValue());
			create(po);
		}
	}
}
