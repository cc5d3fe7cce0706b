/*
 * Holds the extension attribute values of parties. deleteByEntityId clears all values of one party
 * with a single keyed delete. The DAOs are fetched lazily through AppUtil, and the cache name
 * ibps.attr matches PartyAttrOpt.
 */
package com.lc.ibps.org.party.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.dao.PartyAttrValueDao;
import com.lc.ibps.org.party.persistence.dao.PartyAttrValueQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyAttrValuePo;

import org.springframework.stereotype.Service;

/**
 * 描述：参与者扩展属性值 处理实现类
 */
@Service
public class PartyAttrValue extends AbstractDomain<String, PartyAttrValuePo> {
	private static final long serialVersionUID = 1L;
	/**
	 * This field is null until partyAttrValueDao() first runs; read it through the getter.
	 */
	private PartyAttrValueDao partyAttrValueDao;
	private PartyAttrValueQueryDao partyAttrValueQueryDao;

	private PartyAttrValueDao partyAttrValueDao() {
		if (partyAttrValueDao == null) {
			partyAttrValueDao = AppUtil.getBean(PartyAttrValueDao.class);
		}
		return partyAttrValueDao;
	}

	private PartyAttrValueQueryDao partyAttrValueQueryDao() {
		if (partyAttrValueQueryDao == null) {
			partyAttrValueQueryDao = AppUtil.getBean(PartyAttrValueQueryDao.class);
		}
		return partyAttrValueQueryDao;
	}

	@Override
	protected void init() {
	}

	@Override
	public Class<PartyAttrValuePo> getPoClass() {
		return PartyAttrValuePo.class;
	}

	@Override
	protected IDao<String, PartyAttrValuePo> getInternalDao() {
		// Returns through the lazy getter, so the bean is looked up here if nothing has set the
		// field yet.
		return partyAttrValueDao();
	}

	@Override
	protected IQueryDao<String, PartyAttrValuePo> getInternalQueryDao() {
		return partyAttrValueQueryDao();
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.attr";
	}

	/** 删除参与者的全部属性值 */
	public void deleteByEntityId(String partyId) {
		// The key name partyId and the statement name deleteByEntityId are separate strings, and
		// both must match the mapped delete statement.
		getDao().deleteByKey("deleteByEntityId", b().a("partyId", partyId).p());
	}
}
