/*
 * Saves and deletes records that link a manager to an org. A save parses the JSON, refuses an
 * empty result, has the repository check the id, manager and org together, and then stores the
 * record. Deletes accept a comma-separated string or an array, and both forms reject empty input
 * with the same ID-empty error.
 */
package com.lc.ibps.org.service;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.org.service.IPartyOrgAuthService;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.org.party.domain.PartyOrgAuth;
import com.lc.ibps.org.party.persistence.entity.PartyOrgAuthPo;
import com.lc.ibps.org.party.repository.PartyOrgAuthRepository;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * 
 * <pre> 
 * 用户机构授权 Service 
 * </pre>
 */
@Service
public class DefaultPartyOrgAuthService implements IPartyOrgAuthService {

	@Resource
	@Lazy
	private PartyOrgAuthRepository partyOrgAuthRepository;

	@Resource
	@Lazy
	private PartyOrgAuth partyOrgAuthDomain;

	@Override
	public void save(String jsonData) {
		PartyOrgAuthPo po = PartyOrgAuthPo.fromJsonString(jsonData);
		if(BeanUtils.isEmpty(po)){
			throw new BaseException(StateEnum.ERROR_DATA_EMPTY.getCode(), String.format(StateEnum.ERROR_DATA_EMPTY.getText()));
		}
		// The check runs before the save, so anything it raises stops the record from being
		// stored.
		partyOrgAuthRepository.isExist(po.getId(), po.getManagerID(), po.getOrgID());
		partyOrgAuthDomain.save(po);
	}

	@Override
	public void deleteByIds(String ids) {
		if(StringUtil.isEmpty(ids)){
			throw new BaseException(StateEnum.ERROR_DATA_ID_EMPTY.getCode(), String.format(StateEnum.ERROR_DATA_ID_EMPTY.getText()));
		}
		// A string like "1,2" becomes ["1","2"]. A string of only commas, such as ",", splits to
		// an empty array, which the array overload then checks.
		deleteByIds(ids.split(","));
	}
	
	@Override
	public void deleteByIds(String[] ids) {
		if(BeanUtils.isEmpty(ids)){
			throw new BaseException(StateEnum.ERROR_DATA_ID_EMPTY.getCode(), String.format(StateEnum.ERROR_DATA_ID_EMPTY.getText()));
		}
		partyOrgAuthDomain.deleteByIds(ids);

	}

}
