/*
 * Declares relation lookups: one exact match on main, sub and biz, and one returning every
 * relation whose main or sub matches. biz is a PartyRelType here, though PartyRelPo stores it as a
 * String.
 */
package com.lc.ibps.org.party.repository;

import com.lc.ibps.api.org.constant.PartyRelType;
import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.party.domain.PartyRel;
import com.lc.ibps.org.party.persistence.entity.PartyRelPo;

import java.util.List;

public interface PartyRelRepository extends IRepository<String, PartyRelPo, PartyRel> {
	/** main、sub、biz 都相同的关系，没有时为 null */
	PartyRelPo getByMainIdSubIdBiz(String mainPid, String subPid, PartyRelType biz);

	/** MAIN_PID_ = mainPid 或 SUB_PID_ = subPid 的全部关系 */
	List<PartyRelPo> findByMainPidOrSubPid(String mainPid, String subPid);
}
