/*
 * Read DAO contract for PartyRelPo on String ids, inheriting all of IQueryDao unchanged.
 */
package com.lc.ibps.org.party.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyRelPo;

public interface PartyRelQueryDao extends IQueryDao<String, PartyRelPo> {
}
