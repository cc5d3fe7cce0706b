/*
 * Deletes party relationship rows, the records that PartyRelBuilder creates, in three shapes. The
 * first removes rows touching a main id or a sub id. The second removes rows matching main, sub
 * and business type. The third removes rows between a comma-separated set of main ids and one sub
 * id. Each runs a single named statement through getDao().deleteByKey.
 */
package com.lc.ibps.org.party.domain;

import com.lc.ibps.api.org.constant.PartyRelType;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.dao.PartyRelDao;
import com.lc.ibps.org.party.persistence.dao.PartyRelQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyRelPo;

import java.util.Arrays;

import org.springframework.stereotype.Service;

/**
 * 描述：参与者关系 处理实现类
 */
@Service
public class PartyRel extends AbstractDomain<String, PartyRelPo> {
	private static final long serialVersionUID = 1L;
	private PartyRelDao partyRelDao;
	private PartyRelQueryDao partyRelQueryDao;

	private PartyRelDao partyRelDao() {
		if (partyRelDao == null) {
			partyRelDao = AppUtil.getBean(PartyRelDao.class);
		}
		return partyRelDao;
	}

	private PartyRelQueryDao partyRelQueryDao() {
		if (partyRelQueryDao == null) {
			partyRelQueryDao = AppUtil.getBean(PartyRelQueryDao.class);
		}
		return partyRelQueryDao;
	}

	@Override
	protected void init() {
	}

	@Override
	public Class<PartyRelPo> getPoClass() {
		return PartyRelPo.class;
	}

	@Override
	protected IDao<String, PartyRelPo> getInternalDao() {
		return partyRelDao();
	}

	@Override
	protected IQueryDao<String, PartyRelPo> getInternalQueryDao() {
		return partyRelQueryDao();
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	/** 删除 MAIN_PID_ = mainPid 或 SUB_PID_ = subPid 的关系 */
	public void deleteByMainOrSubPid(String mainPid, String subPid) {
		// The condition is an OR: passing the same id for both removes every relation in which
		// that party is either main or sub.
		getDao().deleteByKey("deleteByMainOrSubPid", b().a("mainPid", mainPid).a("subPid", subPid).p());
	}

	/** 删除 main、sub、biz 都相同的关系；mainPid 为空时不限 main */
	public void deleteByMSB(String mainPid, String subPid, PartyRelType biz) {
		// biz is converted to its key string; a null biz throws NullPointerException before the
		// delete runs.
		getDao().deleteByKey("deleteByMSB", b().a("mainPid", mainPid).a("subPid", subPid).a("biz", biz.key()).p());
	}

	/** 删除 main（逗号分隔的多个id）与 sub 之间任意类型的关系 */
	public void deleteByMainAndSubPid(String mainPids, String subPid) {
		// A null or empty mainPids returns without deleting. Otherwise "o1,o2" becomes the list
		// [o1, o2] handed to the statement.
		if (StringUtil.isEmpty(mainPids)) {
			return;
		}
		getDao().deleteByKey("deleteByMainAndSubPid", b().a("mainPids", Arrays.asList(mainPids.split(","))).a("subPid", subPid).p());
	}
}
