/*
 * DAO for DefaultPartyRolePo rows with String keys, extending IDao with no methods of its own.
 */
package com.lc.ibps.org.party.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyRolePo;

public interface DefaultPartyRoleDao extends IDao<String, DefaultPartyRolePo> {
}
