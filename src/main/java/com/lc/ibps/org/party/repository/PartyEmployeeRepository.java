/*
 * Repository contract for employees over PartyEmployeePo. It mixes QueryFilter-driven queries,
 * lookups by org, position, account and id, and two mobile-decryption helpers. Most methods return
 * PartyEmployeePo. The exceptions are loadEmployees, which returns PartyEmployeeVo, and
 * findEmployeesAsMap, which returns a map keyed by String.
 */
package com.lc.ibps.org.party.repository;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.party.domain.PartyEmployee;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.persistence.vo.PartyEmployeeVo;

import java.util.List;
import java.util.Map;

public interface PartyEmployeeRepository extends IRepository<String, PartyEmployeePo, PartyEmployee> {
	
	/**
	 * Both methods take no arguments and return nothing, so any effect they have on later queries
	 * lives in the implementation's own state.
	 */
	void setQueryOrgPath();
	
	void removeQueryOrgPath();
	

	PartyEmployeePo getWithOrg(String id);

	List<PartyEmployeePo> queryWithOrg(QueryFilter queryFilter);

	List<PartyEmployeePo> queryWoutOrg(QueryFilter queryFilter);

	List<PartyEmployeePo> queryOrgManager(QueryFilter queryFilter);

	List<PartyEmployeePo> querySuperior(QueryFilter queryFilter);

	List<PartyEmployeePo> queryUnder(QueryFilter queryFilter);
	
	/**
	 * This returns nothing, so a refusal can only reach the caller as an exception.
	 */
	void canDelete(String[] ids);

	List<PartyEmployeePo> findByOrgId(String id);
	
	List<PartyEmployeePo> findByOrgIds(List<String> orgIds);

	List<PartyEmployeePo> findWoutOrg();
	
	List<PartyEmployeePo> queryWithOrgForPos(QueryFilter queryFilter);

	List<PartyEmployeePo> findUserByAccs(String account, String status);

	List<PartyEmployeePo> findUnders(String employeeId);

	List<PartyEmployeePo> findSuperiors(String employeeId);

	List<PartyEmployeePo> findByPosId(String posId);
	
	List<PartyEmployeePo> findByPosIds(List<String> posIds); 

	List<PartyEmployeeVo> loadEmployees(String orgId, List<String> posIds);

	PartyEmployeePo findEmployeesWithAttrById(String employeeId);

	List<PartyEmployeePo> findEmployeesWithAttrByIds(List<String> employeeIds);
	
	Map<String, PartyEmployeePo>   findEmployeesAsMap(List<String> groupIds);
	
	List<String> queryIdsByGroupIds(List<String> groupIds);
	
	/**
	 * These return nothing, so any decrypted value must be written back into the passed employee
	 * objects.
	 */
	void decryptMobiles(List<PartyEmployeePo> employees);
	
	void decryptMobile(PartyEmployeePo employee);

	List<PartyEmployeePo>  findByMobile();
}
