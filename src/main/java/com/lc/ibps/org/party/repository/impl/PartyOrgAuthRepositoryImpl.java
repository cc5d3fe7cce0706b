/*
 * Repository for organization-administrator records, which link a manager user to an organization.
 * It gives AbstractRepository its query DAO, its PO class and the shared "ibps.party" cache name.
 * It answers lookups by user, by organization or by both through named query keys. After a record
 * is loaded, getInternal fills in display names using the employee and organization repositories,
 * and falls back to the raw IDs when no match is found.
 */
package com.lc.ibps.org.party.repository.impl;

import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.party.domain.PartyOrgAuth;
import com.lc.ibps.org.party.persistence.dao.PartyOrgAuthQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.persistence.entity.PartyOrgAuthPo;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;
import com.lc.ibps.org.party.repository.PartyEmployeeRepository;
import com.lc.ibps.org.party.repository.PartyOrgAuthRepository;
import com.lc.ibps.org.party.repository.PartyOrgRepository;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

/**
 *
 * <pre>
 * 描述：组织管理员 repository接口实现
 * </pre>

 */
@Repository
public class PartyOrgAuthRepositoryImpl extends AbstractRepository<String, PartyOrgAuthPo, PartyOrgAuth> implements PartyOrgAuthRepository {
	@Resource
	@Lazy
	private PartyOrgAuthQueryDao partyOrgAuthQueryDao;
	@Resource
	@Lazy
	private PartyOrgRepository partyOrgRepository;
	@Resource
	@Lazy
	private PartyEmployeeRepository partyEmployeeRepository;
	 

	@Override
	public Class<PartyOrgAuthPo> getPoClass() {
		return PartyOrgAuthPo.class;
	}

	@Override
	protected IQueryDao<String, PartyOrgAuthPo> getQueryDao() {
		return partyOrgAuthQueryDao;
	}

 
	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	/**
	 * The display names come from two lookups: managerID is looked up as an employee and orgID as
	 * an organization. For example, managerID "u1" with no employee record gives managerName "u1",
	 * while a found employee gives that employee's name.
	 */
	@Override
	public void getInternal(PartyOrgAuthPo p) {
		PartyEmployeePo employeePo=partyEmployeeRepository.get(p.getManagerID());
		if(BeanUtils.isEmpty(employeePo)){
			p.setManagerName(p.getManagerID());
		}else{
			p.setManagerName(employeePo.getName());
		}
		
		
		PartyOrgPo orgPo=partyOrgRepository.get(p.getOrgID());
		if(BeanUtils.isEmpty(orgPo)){
			p.setOrgName(p.getOrgID());
		}else{
			p.setOrgName(orgPo.getName());
		}
	}
	
	
	@Override
	public boolean isGrade(String userId) {
		return partyOrgAuthQueryDao.isGrade(userId);
	}
	
	@Override
	public void isExist(String id,String userId, String orgId) {
		
		partyOrgAuthQueryDao.isExist(id,userId,orgId);
	}

	@Override
	public List<PartyOrgAuthPo> findByUserId(String userId) {
		return this.findByKey("findByUserId", "findIdsByUserId", b()
				.a("userId", userId).p());
	}
	
	@Override
	public PartyOrgAuthPo getByUserIdAndOrgId(String userId, String orgId) {
		// Fetches a single record through the DAO's getIdByUserIdAndOrgId key and passes it
		// through transferPo, instead of using the list-based findByKey path.
		return transferPo(partyOrgAuthQueryDao.getByKey("getIdByUserIdAndOrgId", b().a("userId", userId).a("orgId", orgId).p()));
	}
		
	@Override
	public List<PartyOrgAuthPo> findByOrgId(String orgId) {
		return this.findByKey("findByOrgId", "findIdsByOrgId", b().a("orgId", orgId).p());
	}

}
