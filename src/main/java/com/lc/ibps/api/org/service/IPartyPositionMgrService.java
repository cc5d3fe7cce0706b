/*
 * Position-management contract: create, update or save positions from JSON, attach and detach
 * employees, roles, orgs and managers, delete by id array, and move a position under another.
 */
package com.lc.ibps.api.org.service;

/**
 * 岗位管理服务
 */
public interface IPartyPositionMgrService {

	void createPosition(String json);

	void updatePosition(String json);

	void addEmployee2Position(String posId, String users);

	void addRole2Position(String posId, String roles);

	void addOrg4Position(String posId, String orgId);

	/**
	 * Argument order is the reverse of addOrg4Position: one org is given to many positions at
	 * once.
	 */
	void addOrg(String orgId, String[] posIds);

	void addManager4Position(String posId, String userId);

	void removeEmployee4Position(String posId, String users);

	void removeRole4Position(String posId, String roles);

	void removeOrg4Position(String posId, String orgId);

	void removeOrg(String posId);

	void removeOrg(String[] posIds);

	void removeManager4Position(String posId, String userId);

	void save(String json);

	void deleteByIds(String[] ids);

	void move(String id, String destId);

	void moveAndMoveAsc(String id, String destinationId);
}
