/*
 * Converts JSON into party entity records and attribute value lists and passes them to the
 * injected entity domain object. That object handles saving, deleting and attaching attributes.
 * Save rejects input that is not a JSON object before parsing it, while addAttr has no such check.
 */
package com.lc.ibps.org.service;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.org.service.IPartyEntityMgrService;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.org.party.domain.PartyEntity;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.vo.PartyAttrValueVo;
import com.lc.ibps.org.party.repository.PartyEntityRepository;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * Service 实现
 */
@Service
public class DefaultPartyEntityMgrService implements IPartyEntityMgrService {
	@Resource
	@Lazy
	private PartyEntityRepository partyEntityRepository;
	@Resource
	@Lazy
	private PartyEntity partyEntity;

	@Override
	public void save( String data) {
		// Because of this check, a JSON array or a plain string never reaches parsing and is
		// reported as incomplete entity data.
		if (JacksonUtil.isNotJsonObject(data)) {
			throw new BaseException(StateEnum.ERROR_ENTITY_DATA_INCOMPLETE.getCode(), StateEnum.ERROR_ENTITY_DATA_INCOMPLETE.getText());
		}

		PartyEntityPo po = JacksonUtil.getDTO(data, PartyEntityPo.class);
		partyEntity.save(po);
	}

	@Override
	public void deleteByIds(String[] ids) {
		partyEntity.deleteByIds(ids);
	}

	@Override
	public void addAttr(String id, String data) {
		// The data is read as a list, and each element becomes one PartyAttrValueVo attached to
		// the entity with this id.
		List<PartyAttrValueVo> attrValueVoList = JacksonUtil.getDTOList(data, PartyAttrValueVo.class);
		partyEntity.addAttr(id, attrValueVoList);
	}
}
