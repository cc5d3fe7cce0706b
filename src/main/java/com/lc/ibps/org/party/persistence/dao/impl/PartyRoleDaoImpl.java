/*
 * Writes role records through a MyBatis base DAO bound to the role entity's class-name namespace.
 * Three targeted updates each set one authorization field by role id through its own named
 * statement, so one field can change without a full-entity update.
 */
package com.lc.ibps.org.party.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.org.party.persistence.dao.PartyRoleDao;
import com.lc.ibps.org.party.persistence.entity.PartyRolePo;

import org.springframework.stereotype.Repository;

@Repository
public class PartyRoleDaoImpl extends MyBatisDaoImpl<String, PartyRolePo> implements PartyRoleDao {
	private static final long serialVersionUID = 6034982599096842336L;
	
	public String getNamespace() {
		return PartyRolePo.class.getName();
	}

	@Override
	public void updateManageAuthorization(String id,String manageAuthorization) {
		// Only the id and the manage authorization value are sent, so the other columns keep their
		// stored values unless the statement says otherwise.
		updateByKey("updateManageAuthorization", b().a("id", id).a("manageAuthorization", manageAuthorization).p());
	}

	@Override
	public void updateProjectAuthorization(String id,String projectAuthorization) {
		updateByKey("updateProjectAuthorization", b().a("id", id).a("projectAuthorization", projectAuthorization).p());
	}

	@Override
	public void updateAppAuthorization(String id,String appAuthorization) {
		updateByKey("updateAppAuthorization", b().a("id", id).a("appAuthorization", appAuthorization).p());
	}

}
