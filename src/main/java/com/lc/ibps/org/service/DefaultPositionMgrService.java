/*
 * Handles positions and their links to employees, roles, orgs and managers. Create, update and
 * save parse JSON, run the entity repository's alias check under the position party type, apply
 * null-value validation and then hand the record to the position domain object. Create and save
 * also default a missing parent to "0", which update does not do. Most link methods validate their
 * ids first, and those touching employees load the position, plus the user for managers, failing
 * with OrgException when one is missing.
 */
package com.lc.ibps.org.service;

import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.api.org.service.IPartyPositionMgrService;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.org.party.builder.PartyParamsValidator;
import com.lc.ibps.org.party.domain.PartyEmployee;
import com.lc.ibps.org.party.domain.PartyPosition;
import com.lc.ibps.org.party.persistence.entity.PartyPositionPo;
import com.lc.ibps.org.party.persistence.helper.PartyPositionValidator;
import com.lc.ibps.org.party.repository.PartyEmployeeRepository;
import com.lc.ibps.org.party.repository.PartyEntityRepository;
import com.lc.ibps.org.party.repository.PartyPositionRepository;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * 岗位接口实现
 * <pre>
 * 服务接口实现
 * </pre>
 */
@Service("positionMgrService")
public class DefaultPositionMgrService implements IPartyPositionMgrService {
	
	@Resource
	@Lazy
	private PartyEntityRepository partyEntityRepository;
	@Resource
	@Lazy
	private PartyPositionRepository partyPositionRepository;
	@Resource
	@Lazy
	private PartyEmployeeRepository partyEmployeeRepository;
	@Resource
	@Lazy
	private PartyEmployee partyEmployee;
	@Resource
	@Lazy
	private PartyPosition  partyPosition;
	
	
	@Override
	public void createPosition(String json) {
		// Non-object JSON is rejected before parsing, so the alias check never sees a partial
		// record.
		if (JacksonUtil.isNotJsonObject(json)) {
			throw new OrgException("数据不完整！");
		}

		PartyPositionPo po = PartyPositionPo.fromJsonString(json);
		// The alias check runs first, ahead of the parent default and the null-value validation.
		partyEntityRepository.isAliasExist(po.getId(),po.getPosAlias(),PartyType.POSITION.getValue());
		//当上级岗位ID不存在时，将上级岗位ID设置为0
		if(StringUtil.isEmpty(po.getParentId())){
			po.setParentId("0");
		}
		// Validation sees the record after the parent default has been applied.
		PartyPositionValidator.checkNullValue(po);
		partyPosition.create(po);
	}
	@Override
	public void updatePosition(String json) {
		
		if (JacksonUtil.isNotJsonObject(json)) {
			throw new OrgException("数据不完整！");
		}
		
		// Update keeps whatever parent the JSON carries, and an empty parent is not replaced with
		// "0".
		PartyPositionPo po = PartyPositionPo.fromJsonString(json);
		partyEntityRepository.isAliasExist(po.getId(),po.getPosAlias(),PartyType.POSITION.getValue());
		PartyPositionValidator.checkNullValue(po);
		partyPosition.update(po);
	}
	
	@Override
	public void addEmployee2Position(String posId, String users) {
		PartyParamsValidator.paramValidateObject(posId,"组织ID为空");
		PartyParamsValidator.paramValidateObject(users,"用户users为空");
		// The position must exist, but the individual users are not looked up here.
		if(BeanUtils.isEmpty(partyPositionRepository.get(posId))){
			throw new OrgException("岗位不存在");
		}
		// Users arrive as one comma-separated string, so "u1,u2" becomes ["u1","u2"].
		partyEmployee.addUsertoPos(posId,users.split(","));
	}
	
	@Override
	public void addRole2Position(String posId, String roles) {
		PartyParamsValidator.paramValidateObject(posId,"组织ID为空");
		PartyParamsValidator.paramValidateObject(roles,"角色roles为空");
		// Only the id and the whole roles string are set on an otherwise empty record, and the
		// domain object works from that.
		PartyPositionPo po = new PartyPositionPo();
		po.setId(posId);
		po.setRelRoles(roles);
		partyPosition.addRoleIds(po);
	}

	/**
	 * Builds the same id-and-roles record as addRole2Position but hands it to modifyRoleIds.
	 */
	public void modifyRole(String posId, String roles) {
		PartyParamsValidator.paramValidateObject(posId,"组织ID为空");
		PartyParamsValidator.paramValidateObject(roles,"角色roles为空");
		PartyPositionPo po = new PartyPositionPo();
		po.setId(posId);
		po.setRelRoles(roles);
		partyPosition.modifyRoleIds(po);
	}
	
	@Override
	public void addOrg4Position(String posId, String orgId) {
		PartyParamsValidator.paramValidateObject(posId,"组织ID为空");
		PartyParamsValidator.paramValidateObject(orgId,"组织orgId为空");
		PartyPositionPo po = new PartyPositionPo();
		po.setId(posId);
		po.setOrgID(orgId);
		partyPosition.addOrgId(po);;
	}
	@Override
	public void addOrg(String orgId, String[] posIds) {
		// Passes straight through with no parameter validation, unlike addOrg4Position.
		partyPosition.addOrgInfo(orgId,posIds);
	}
	@Override
	public void addManager4Position(String posId, String userId) {
		PartyParamsValidator.paramValidateObject(posId,"组织ID为空");
		PartyParamsValidator.paramValidateObject(userId,"用户userId为空");
		// Both the position and the user must exist before a principal is assigned, and the
		// position is checked first.
		if(BeanUtils.isEmpty(partyPositionRepository.get(posId))){
			throw new OrgException("岗位不存在");
		}
		if(BeanUtils.isEmpty(partyEmployeeRepository.get(userId))){
			throw new OrgException("用户不存在");
		}
		partyEmployee.assignPrincipal(posId,userId);
	}
	
	@Override
	public void removeEmployee4Position(String posId, String users) {
		PartyParamsValidator.paramValidateObject(posId,"组织ID为空");
		PartyParamsValidator.paramValidateObject(users,"用户users为空");
		if(BeanUtils.isEmpty(partyPositionRepository.get(posId))){
			throw new OrgException("岗位不存在");
		}
		partyEmployee.removePositionInfo(posId,users.split(","));
	}
	
	@Override
	public void removeRole4Position(String posId, String roles) {
		PartyParamsValidator.paramValidateObject(posId,"组织ID为空");
		PartyParamsValidator.paramValidateObject(roles,"角色roles为空");
		PartyPositionPo po = new PartyPositionPo();
		po.setId(posId);
		po.setRelRoles(roles);
		// Removal builds the same record and calls the same modifyRoleIds as modifyRole, so the
		// effect depends on how the domain object treats the roles string.
		partyPosition.modifyRoleIds(po);
	}
	
	@Override
	public void removeOrg4Position(String posId, String orgId) {
		PartyParamsValidator.paramValidateObject(posId,"组织ID为空");
		PartyParamsValidator.paramValidateObject(orgId,"组织orgId为空");
		PartyPositionPo po = new PartyPositionPo();
		po.setId(posId);
		po.setOrgID(orgId);
		partyPosition.removeOrgId(po);
	}
	
	@Override
	public void removeOrg(String posId) {
		PartyParamsValidator.paramValidateObject(posId,"组织ID为空");
		PartyPositionPo po = new PartyPositionPo();
		// Only the position id is set, so removeOrgId receives a record with no org id.
		po.setId(posId);
		partyPosition.removeOrgId(po);
	}
	
	@Override
	public void removeOrg(String[] posIds) {
		// The array form skips validation and calls removeOrgInfo instead of removeOrgId.
		partyPosition.removeOrgInfo(posIds);
	}
	
	@Override
	public void removeManager4Position(String posId, String userId) {
		PartyParamsValidator.paramValidateObject(posId,"组织ID为空");
		PartyParamsValidator.paramValidateObject(userId,"用户userId为空");
		if(BeanUtils.isEmpty(partyPositionRepository.get(posId))){
			throw new OrgException("岗位不存在");
		}
		if(BeanUtils.isEmpty(partyEmployeeRepository.get(userId))){
			throw new OrgException("用户不存在");
		}
		partyEmployee.removePrincipal(posId,userId);
	}
	
	@Override
	public void save(String json) {
		// Unlike createPosition, save parses with JacksonUtil and has no JSON-object check first.
		PartyPositionPo po = JacksonUtil.getDTO(json, PartyPositionPo.class);
		partyEntityRepository.isAliasExist(po.getId(),po.getPosAlias(),PartyType.POSITION.getValue());
		//当上级岗位ID不存在时，将上级岗位ID设置为0
		if(StringUtil.isEmpty(po.getParentId())){
			po.setParentId("0");
		}
		PartyPositionValidator.checkNullValue(po);
		partyPosition.save(po);
	}
	
	@Override
	public void deleteByIds(String[] ids) {
		// The repository's canDelete runs before the domain object deletes anything.
		partyPositionRepository.canDelete(ids);
		partyPosition.deleteByIds(ids);
	}
	
	@Override
	public void move(String id, String destId) {
		// The domain move receives the loaded position record itself rather than its id, with the
		// destination id as the first argument.
		PartyPositionPo partyPositionPo = partyPositionRepository.get(id);
		partyPosition.move( destId,partyPositionPo);
	}

	@Override
	public void moveAndMoveAsc(String id, String destinationId) {
		// 移动后更新序列（排序）
		PartyPositionPo partyPositionPo = partyPositionRepository.get(id);
		partyPosition.move( destinationId,partyPositionPo);
		// moveAsc receives only the id and runs once move has finished with the loaded record.
		partyPosition.moveAsc(id);
	}
	
	
}
