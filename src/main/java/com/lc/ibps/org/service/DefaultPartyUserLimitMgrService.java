/*
 * Maintains login-limit records for user accounts. A save parses the JSON and stores the record
 * through the domain object, and deletion removes limits by account name rather than by id.
 */
package com.lc.ibps.org.service;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.org.service.IPartyUserLimitMgrService;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.org.party.domain.PartyUserLimit;
import com.lc.ibps.org.party.persistence.entity.PartyUserLimitPo;
import com.lc.ibps.org.party.repository.PartyUserLimitRepository;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * 
 * <pre> 
 * 用户限制登录 Service 
 * </pre>
 */
@Service
public class DefaultPartyUserLimitMgrService implements IPartyUserLimitMgrService {

	@Resource
	@Lazy
	private PartyUserLimitRepository partyUserLimitRepository;

	@Resource
	@Lazy
	private PartyUserLimit partyUserLimit;

	@Override
	public void deleteByAccount(String account) {
		// The account is passed on as given, with no empty check at this level.
		partyUserLimit.deleteByAccount(account);
	}

	@Override
	public void save(String jsonData) {
		PartyUserLimitPo po = PartyUserLimitPo.fromJsonString(jsonData);
		// Input that parses to nothing is rejected with the data-empty error before it reaches the
		// domain object.
		if(BeanUtils.isEmpty(po)){
			throw new BaseException(StateEnum.ERROR_DATA_EMPTY.getCode(), String.format(StateEnum.ERROR_DATA_EMPTY.getText()));
		}
		partyUserLimit.save(po);
	}

}
