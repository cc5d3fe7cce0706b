/*
 * Manages the options of party extension attributes. Besides the inherited create, update and
 * delete, it offers deleteByAttrId, which removes all options of one attribute in a single keyed
 * statement. Its cache name is ibps.attr, shared with PartyAttrValue, rather than the ibps.party
 * used by the other party domains here.
 */
package com.lc.ibps.org.party.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.dao.PartyAttrOptDao;
import com.lc.ibps.org.party.persistence.dao.PartyAttrOptQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyAttrOptPo;

import org.springframework.stereotype.Service;

/**
 * 描述：参与者扩展属性选项 处理实现类
 */
@Service
public class PartyAttrOpt extends AbstractDomain<String, PartyAttrOptPo> {
	private static final long serialVersionUID = 1L;
	private PartyAttrOptDao partyAttrOptDao;
	private PartyAttrOptQueryDao partyAttrOptQueryDao;

	/**
	 * Lazy bean lookup through AppUtil; the result is kept in the field for later calls.
	 */
	private PartyAttrOptDao partyAttrOptDao() {
		if (partyAttrOptDao == null) {
			partyAttrOptDao = AppUtil.getBean(PartyAttrOptDao.class);
		}
		return partyAttrOptDao;
	}

	private PartyAttrOptQueryDao partyAttrOptQueryDao() {
		if (partyAttrOptQueryDao == null) {
			partyAttrOptQueryDao = AppUtil.getBean(PartyAttrOptQueryDao.class);
		}
		return partyAttrOptQueryDao;
	}

	@Override
	protected void init() {
	}

	@Override
	public Class<PartyAttrOptPo> getPoClass() {
		return PartyAttrOptPo.class;
	}

	@Override
	protected IDao<String, PartyAttrOptPo> getInternalDao() {
		return partyAttrOptDao();
	}

	@Override
	protected IQueryDao<String, PartyAttrOptPo> getInternalQueryDao() {
		return partyAttrOptQueryDao();
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.attr";
	}

	/** 删除属性的全部选项 */
	public void deleteByAttrId(String attrId) {
		// One statement keyed by attrId removes the options at once, with no per-row delete calls.
		getDao().deleteByKey("deleteByAttrId", b().a("attrId", attrId).p());
	}
}
