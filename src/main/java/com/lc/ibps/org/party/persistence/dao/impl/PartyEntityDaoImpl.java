/*
 * Writes organisation-tree party entities through a MyBatis base DAO and keeps each entity's depth
 * in step with its dotted path. The depth is set just before create or update delegates to the
 * base class. When the path is null or empty, the caller's depth is kept as is. Sort number,
 * tenant id and moving an entry are each a single named update statement.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyEntityDao;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyEntityDaoImpl extends MyBatisDaoImpl<String, PartyEntityPo> implements PartyEntityDao {
	private static final long serialVersionUID = -1992933776694792294L;

	public String getNamespace() {
		return PartyEntityPo.class.getName();
	}

	@Override
	public void updateTenantId(PartyEntityPo entity) {
		updateByKey("updateTenantId", entity);
	}

	@Override
    public void create(PartyEntityPo entity) {
        String path = entity.getPath();
        if (BeanUtils.isNotEmpty(path)) {
            // The regex is "\." (a literal dot), so the depth is the segment count: "a.b.c" gives
            // 3. Trailing dots add nothing, since split drops trailing empty segments.
            int depth = path.split(StringUtil.build("\\", ".")).length;
            entity.setDepth(depth);
        }
        super.create(entity);
    }

	@Override
    public void update(PartyEntityPo entity) {
        String path = entity.getPath();
        if (BeanUtils.isNotEmpty(path)) {
            // Same depth derivation as create, so an updated path such as "1.2" stores depth 2
            // before the base update runs.
            int depth = path.split(StringUtil.build("\\", ".")).length;
            entity.setDepth(depth);
        }
        super.update(entity);
    }

	@Override
	public void updateSn(String partyEntityId, int sn) {
		updateByKey("updateSn", b().a("id", partyEntityId).a("sn", sn).p());
	}

	@Override
	public void moveAsc(String partyEntityId) {
		// Only the entity id is sent. Which neighbour it swaps with, or how sort numbers shift, is
		// decided by the moveAsc statement.
		updateByKey("moveAsc", partyEntityId);
	}

}
