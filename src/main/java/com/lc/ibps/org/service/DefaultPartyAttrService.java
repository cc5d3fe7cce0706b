/*
 * Saves and deletes extended attribute definitions. A save parses the JSON, requires the key to
 * consist only of word characters, lets the repository verify the id and key, and then stores the
 * record through the domain object. Both delete forms ask the repository's canDelete about the ids
 * before removing them.
 */
package com.lc.ibps.org.service;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.org.service.IPartyAttrService;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.org.party.domain.PartyAttr;
import com.lc.ibps.org.party.persistence.entity.PartyAttrPo;
import com.lc.ibps.org.party.repository.PartyAttrRepository;

import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * 扩展属性 Service 实现
 */
@Service
public class DefaultPartyAttrService implements IPartyAttrService{

	@Resource
	@Lazy
	private PartyAttrRepository partyAttrRepository;
	
	@Resource
	@Lazy
	private PartyAttr partyAttr;
	
	/**
	 * The pattern must match the whole key with one or more letters, digits or underscores. So
	 * "dept_code" passes, while "dept-code" or an empty key fails.
	 */
	private static final Pattern PATTERN = Pattern.compile("^\\w+$");
	
	@Override
	public void save(String jsonData) {
		PartyAttrPo po=JacksonUtil.getDTO(jsonData, PartyAttrPo.class);
		if(!PATTERN.matcher(po.getKey()).matches()){
			throw new BaseException(StateEnum.ERROR_SQL_BUSINESS_PRIMARY_KEY_TYPE.getCode(), String.format(StateEnum.ERROR_SQL_BUSINESS_PRIMARY_KEY_TYPE.getText()));
		}
		// The id is passed along with the key, so the repository check runs for both new and
		// existing records.
		partyAttrRepository.verify(po.getId(),po.getKey());
		partyAttr.save(po);
	}

	@Override
	public void deleteByIds(String[] ids) {
		partyAttrRepository.canDelete(ids);
		partyAttr.deleteByIds(ids);
	}

	@Override
	public void deleteByIds(String ids) {
		// An empty or null string deletes nothing and raises no error.
		if (StringUtil.isNotEmpty(ids)) {
			deleteByIds(ids.split(","));
		}
	}
}
