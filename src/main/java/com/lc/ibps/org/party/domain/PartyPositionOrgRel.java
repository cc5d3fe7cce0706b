/*
 * Manages link rows between positions and organizations through the base domain class.
 * saveByOrgIds replaces the whole set of organization links for each position it is given. The
 * class is marked @Transactional, and its DAOs are injected lazily instead of being looked up on
 * first use.
 */
package com.lc.ibps.org.party.domain;

import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.persistence.entity.PO;
import com.lc.ibps.org.party.persistence.dao.PartyPositionOrgRelDao;
import com.lc.ibps.org.party.persistence.dao.PartyPositionOrgRelQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyPositionOrgRelPo;
import com.lc.ibps.org.party.repository.PartyPositionOrgRelRepository;
import com.lc.ibps.org.vo.IdKeyVo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *
 * <pre>
 * description: 岗位机构关联关系领域包
 * </pre>
 */
@Service
@Transactional
public class PartyPositionOrgRel extends AbstractDomain<String, PartyPositionOrgRelPo> {
	private static final long serialVersionUID = 1L;
	/**
	 * Injected lazily; getInternalDao and getInternalQueryDao return these fields directly.
	 */
	@Resource
	@Lazy
	private  PartyPositionOrgRelDao partyPositionOrgRelDao;
	@Resource
	@Lazy
	private  PartyPositionOrgRelQueryDao partyPositionOrgRelQueryDao;
	@Resource
	@Lazy
	private  PartyPositionOrgRelRepository partyPositionOrgRelRepository;
	
	@Override
	protected void init() {
		
	}
	
	@Override
	public Class<PartyPositionOrgRelPo> getPoClass() {
		return PartyPositionOrgRelPo.class;
	}
	
	@Override
	protected IQueryDao<String, PartyPositionOrgRelPo> getInternalQueryDao() {
		return partyPositionOrgRelQueryDao;
	}
	
	@Override
	protected IDao<String, PartyPositionOrgRelPo> getInternalDao() {
		return partyPositionOrgRelDao;
	}
	
	@Override
	public String getInternalCacheName() {
		return "partyPositionOrgRel";
	}
	
	/** 
	* 岗位保存多个机构
	* @param idKeyVo IdKeyVo 
	*/
	public void saveByOrgIds(IdKeyVo idKeyVo) {
		// ids carry the organization ids and keys the position ids. For each position, its
		// existing links are deleted and one row per organization is saved; e.g. 2 positions and 3
		// orgs give 6 rows. An empty org list just removes the links.
		List<String> orgIds = idKeyVo.getIds();
		List<String> positionIds =  idKeyVo.getKeys();
		for(String positionId : positionIds) {
			partyPositionOrgRelDao.deleteByPositionId(positionId);
			for(String orgId : orgIds) {
				PartyPositionOrgRelPo po = new PartyPositionOrgRelPo();
				po.setPositionId(positionId);
				po.setOrgId(orgId);
				save(po);
			}
		}
		
	}
	
}
