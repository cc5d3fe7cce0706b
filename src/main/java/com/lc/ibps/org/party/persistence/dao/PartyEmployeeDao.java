package com.lc.ibps.org.party.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;

import java.util.Collection;
import java.util.List;

public interface PartyEmployeeDao extends IDao<String, PartyEmployeePo> {

	/**
	 * <pre>
  	 * 根据Id查询姓名
  	 * employeeIds、orgIds 至少传入一个不为空
  	 * 
	 * orgIds 不为空时，则要求 employeeIds也不为空
	 * orgIds 不为空时，只要该人员在任意一个orgIds 的子机构下存在主岗位即可
	 * </pre>
	 *
	 * @param employeeIds
	 * @param orgIds
	 * @return List<String>
	 */
	List<String> findNamesByIdsIncludeOrg(Collection<String> employeeIds, Collection<String> orgIds);
}
