/*
 * Keeps each position row in step with a matching party entity record, which holds the position's
 * path, depth and sort number (sn). create, updateInternal, deleteInternal and move write the
 * position through the base class, then create, update or delete the party entity. New paths are
 * built from the parent entity's path plus the position's id. New sn values are the largest
 * sibling sn plus one. The role and organization methods reload the stored position, change only
 * relRoles or orgID, and write it back with super.update. The DAOs and repositories are looked up
 * from AppUtil on first use and cached in fields.
 */
package com.lc.ibps.org.party.domain;

import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.I18nUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.table.model.DefaultColumn;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.id.UniqueIdUtil;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.persistence.entity.PO;
import com.lc.ibps.base.framework.table.model.Column;
import com.lc.ibps.base.framework.validation.impl.UniquePropertyValidation;
import com.lc.ibps.base.framework.validation.impl.UniquePropertyValidator;
import com.lc.ibps.org.party.builder.PartyEntityBuilder;
import com.lc.ibps.org.party.persistence.dao.PartyPositionDao;
import com.lc.ibps.org.party.persistence.dao.PartyPositionQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityTbl;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;
import com.lc.ibps.org.party.persistence.entity.PartyPositionPo;
import com.lc.ibps.org.party.repository.PartyEntityRepository;
import com.lc.ibps.org.party.repository.PartyOrgRepository;
import com.lc.ibps.org.party.repository.PartyPositionRepository;
import com.lc.ibps.org.party.repository.PartyRoleRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.util.Pair;
import org.springframework.stereotype.Service;

/**
 *
 * <pre>
 * description: 岗位设置领域包
 * </pre>
 */
@Service
public class PartyPosition extends AbstractDomain<String, PartyPositionPo> {
	private static final long serialVersionUID = -4568777939953290400L;
	/**
	 * Turns on the custom existence check that init installs on the unique-property validator; it
	 * defaults to true when the property is absent.
	 */
	@Value("${com.lc.ibps.org.party.domain.party-position.custem-validation-enabled:true}")
	private boolean custemValidationEnabled;
	/**
	 * These six fields are not injected; each is filled on first call to the private accessor of
	 * the same name below.
	 */
	private PartyPositionDao partyPositionDao;
	private PartyPositionQueryDao partyPositionQueryDao;
	private PartyOrgRepository partyOrgRepository;
	private PartyPositionRepository partyPositionRepository;
	private PartyEntityRepository partyEntityRepository;
	private PartyRoleRepository partyRoleRepository;
	/**
	 * Injected lazily; these are the domain services that own the party entity, relation and
	 * attribute value data, which create, update, delete and move write to.
	 */
	@Resource
	@Lazy
	private PartyEntity partyEntity;
	@Resource
	@Lazy
	private PartyRel partyRel;
	@Resource
	@Lazy
	private PartyAttrValue partyAttrValue;

	/**
	 * Every accessor below follows this pattern: fetch the bean from AppUtil once, then return the
	 * cached field.
	 */
	private PartyPositionDao partyPositionDao() {
		if(partyPositionDao==null) {
			partyPositionDao = AppUtil.getBean(PartyPositionDao.class);
		}
		return partyPositionDao;
	}
	
	private PartyPositionQueryDao partyPositionQueryDao() {
		if(partyPositionQueryDao==null) {
			partyPositionQueryDao = AppUtil.getBean(PartyPositionQueryDao.class);
		}
		return partyPositionQueryDao;
	}
	
	private PartyOrgRepository partyOrgRepository() {
		if(partyOrgRepository==null) {
			partyOrgRepository = AppUtil.getBean(PartyOrgRepository.class);
		}
		return partyOrgRepository;
	}
	
	private PartyPositionRepository partyPositionRepository() {
		if(partyPositionRepository==null) {
			partyPositionRepository = AppUtil.getBean(PartyPositionRepository.class);
		}
		return partyPositionRepository;
	}
	
	private PartyEntityRepository partyEntityRepository() {
		if(partyEntityRepository==null) {
			partyEntityRepository = AppUtil.getBean(PartyEntityRepository.class);
		}
		return partyEntityRepository;
	}
	
	private PartyRoleRepository partyRoleRepository() {
		if(partyRoleRepository==null) {
			partyRoleRepository = AppUtil.getBean(PartyRoleRepository.class);
		}
		return partyRoleRepository;
	}
	
	@Override
	protected void init() {

		// Uniqueness is checked on the pair of alias and party type, and the validator gets the
		// party entity repository, not the position DAO, as its lookup source.
		DefaultColumn aliasColumn = new DefaultColumn("alias", "party_alias_",I18nUtil.getMessage("com.lc.ibps.org.party.persistence.entity.PartyEntityTbl.init.alias"));
		DefaultColumn typeColumn = new DefaultColumn("partyType", "party_type_",I18nUtil.getMessage("com.lc.ibps.org.party.persistence.entity.PartyEntityTbl.init.partyType"));
		UniquePropertyValidation validation = new UniquePropertyValidation(this.getClass(), aliasColumn, typeColumn);
		getDao().uniquePropertyValidator().setValidation(validation);
		getDao().uniquePropertyValidator().setRepository(partyEntityRepository());

		if (custemValidationEnabled) {
			/*
			 * 设置自定义校验
			 */
			Function<Object, Pair<Boolean, Object>> existInDBExecution = map -> {
				if (BeanUtils.isEmpty(map)) {
					return Pair.of(false, "");
				}
				Map<String, Object> realMap = (Map<String, Object>) map;
				Object po = realMap.get("data");
				if (BeanUtils.isEmpty(po)) {// 无数据时直接返回
					return Pair.of(false, "");
				}
				PartyEntityTbl entity = (PartyEntityTbl) po;
				return partyEntityRepository().isExistsOfPair(entity);
			};

			((UniquePropertyValidator) getDao().uniquePropertyValidator())
					.setExistInDBExecutionForInsert(existInDBExecution);

			((UniquePropertyValidator) getDao().uniquePropertyValidator())
					.setExistInDBExecutionForUpdate(existInDBExecution);
		}
	}
	
	@Override
	public Class<PartyPositionPo> getPoClass() {
		return PartyPositionPo.class;
	}
	
	@Override
	protected IDao<String, PartyPositionPo> getInternalDao() {
		return partyPositionDao();
	}
	
	@Override
	protected IQueryDao<String, PartyPositionPo> getInternalQueryDao() {
		return partyPositionQueryDao();
	}
	
	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}
	
	/** 
	* 创建岗位信息
	* @param PartyPositionPo
	*/
	@Override
	public void create(final PartyPositionPo po_) {
		// The alias is taken from posAlias before any check or write, so both the position row and
		// the party entity built from po carry it.
		po_.setAlias(po_.getPosAlias());
		// Assigns an id if missing, sets the party type and builds the path from the parent's
		// entity before the position row is written.
		PartyPositionPo po = ensureDataIntegrityAtCreate(po_);
		super.create(po);
		// A blank or "0" parent is treated as the root and normalized to "0", and the sibling
		// depth is 1; e.g. if the largest root position sn is 4, this one gets 5. Both values are
		// set after the row is written; the party entity built from po below receives them.
		if (StringUtil.isBlank(po.getParentId()) || "0".equals(po.getParentId())) {
			po.setParentId("0");
			long sn = partyEntityRepository().getMaxSNByPartyTypeAndDepth(PartyType.POSITION.getValue(), 1, "0");
			po.setSn(sn+1);
		} else {
			// For a child, siblings sit one level below the parent entity's depth, and only
			// siblings under this parent are compared.
			PartyEntityPo entity = partyEntityRepository().get(po.getParentId());
			long sn = partyEntityRepository().getMaxSNByPartyTypeAndDepth(PartyType.POSITION.getValue(), entity.getDepth()+1, po.getParentId());
			po.setSn(sn+1);
		}

		// 构建主数据逻辑
		PartyEntityPo partyEntityPo = PartyEntityBuilder.buildPartyEntity(po);
		partyEntity.create(partyEntityPo);
	}
	
	/** 
	* 更新岗位信息
	* @param PartyPositionPo
	*/
	@Override
	protected void updateInternal(final PartyPositionPo po_) {
		// Same alias copy as in create, so the unique check and the entity sync below see the
		// position alias.
		po_.setAlias(po_.getPosAlias());
		super.updateInternal(po_);

		/* 构建主数据逻辑 */
		PartyPositionPo po=po_;
		// setForUpdate and removeForUpdate bracket the read; every read-then-write in this class
		// uses this same bracket.
		partyEntityRepository().setForUpdate();
	    PartyEntityPo partyEntityPo=partyEntityRepository().get(po.getId());
	    partyEntityRepository().removeForUpdate();
		// If the position has no party entity yet, one is built as on create (id, type, path);
		// otherwise only the name and alias are copied onto the existing entity.
		if (BeanUtils.isEmpty(partyEntityPo)) {
			po= ensureDataIntegrityAtCreate(po);
			partyEntityPo = PartyEntityBuilder.buildPartyEntity(po);
			partyEntity.create(partyEntityPo);
		} else {
			partyEntityPo.setName(po_.getName());
			partyEntityPo.setAlias(po_.getPosAlias());
			partyEntity.update(partyEntityPo);
		}
	}
	
	/** 
	* 删除岗位信息
	* @param String
	*/
	@Override
	protected void deleteInternal(final String id) {
		// Order: the position row, then relations where it is the main or sub party, then its
		// attribute values, then its party entity.
		super.deleteInternal(id);

		// 清除与该岗位相关联的参与者关联关系
		partyRel.deleteByMainOrSubPid(id, id);
		// 清除与该岗位相关联的属性值
		partyAttrValue.deleteByEntityId(id);
		// 构建主数据逻辑
		partyEntity.delete(id);
	}
	
	/** 
	* 维护岗位 的角色信息保存
	* @param PartyPositionPo
	*/
	public void addRoleIds(PartyPositionPo po) {
		// The requested ids are taken from the caller's object before po is replaced by the stored
		// row.
		String posId = po.getId();
		String roleIds = po.getRelRoles();

		partyPositionRepository().setForUpdate();
		po = partyPositionRepository().get(posId);
		partyPositionRepository().removeForUpdate();
		// A position that no longer exists is ignored without error.
		if (BeanUtils.isEmpty(po)) {
			return;
		}

		// Merge rule: drop ids with no role record, drop ids the owning org already grants, then
		// append the position's existing roles. E.g. request "r1,r2,r3" with r3 unknown, org roles
		// "r2", position roles "r4": [r1,r2] becomes [r1], then [r1,r4], stored as "r1,r4".
		String orgRole = "";
		String currentOrgId = po.getOrgID();
		// 取所属机构的角色id
		if (StringUtil.isNotEmpty(currentOrgId)) {
			PartyOrgPo org = partyOrgRepository().get(currentOrgId);
			if (BeanUtils.isNotEmpty(org) && StringUtil.isNotEmpty(org.getRoleIDs())) {
				orgRole = org.getRoleIDs();
			}
		}

		String posRole = "";
		String currentRoleIds = po.getRelRoles();

		if (StringUtil.isNotEmpty(currentRoleIds)) {
			posRole = currentRoleIds;
		}

		List<String> rids = new ArrayList<String>(Arrays.asList(roleIds.split(",")));
		// 去掉系统不存在的角色id
		Iterator<String> it = rids.iterator();
		while (it.hasNext()) {

			if (BeanUtils.isEmpty(partyRoleRepository().get(it.next().toString()))) {
				it.remove();
			}
		}
		// 去掉已存在的组织角色id
		rids.removeAll(new ArrayList<String>(Arrays.asList(orgRole.split(","))));
		// Existing position roles are removed before being appended again, so they are not
		// duplicated.
		rids.removeAll(new ArrayList<String>(Arrays.asList(posRole.split(","))));
		if (StringUtil.isNotEmpty(posRole)) {
			rids.addAll(new ArrayList(Arrays.asList(posRole.split(","))));
		}
		// Empty result is stored as "" rather than leaving the old value.
		po.setRelRoles("");
		if (rids.size() != 0) {
			po.setRelRoles(StringUtil.join(rids, ","));
		}
		// A null or empty orgID is written as "".
		if(StringUtil.isEmpty(po.getOrgID())) {
			po.setOrgID("");
		}
		super.update(po);
	}


	/** 
	* 维护岗位 的角色信息删除
	* @param PartyPositionPo
	*/
	public void modifyRoleIds(PartyPositionPo po) {
		// Removes the given ids from the stored relRoles; e.g. stored "a,b,c" minus "b" gives
		// "a,c", and removing all ids gives "". It returns early if the position is missing or has
		// no roles.
		String pid = po.getId();
		String roleIds = po.getRelRoles();

		partyPositionRepository().setForUpdate();
		po = partyPositionRepository().get(pid);
		partyPositionRepository().removeForUpdate();
		if (BeanUtils.isEmpty(po)) {
			return;
		}

		if (StringUtil.isBlank(po.getRelRoles())) {
			return;
		}

		List<String> remainingIds = new ArrayList<String>(Arrays.asList(po.getRelRoles().split(",")));
		remainingIds.removeAll(new ArrayList<String>(Arrays.asList((roleIds.split(",")))));
		roleIds = StringUtil.join(remainingIds, ",");

		po.setRelRoles(roleIds);
		super.update(po);
	}
	
	/**
	 * 添加所属机构
	 *
	 * @param po
	 */
	public void addOrgId(PartyPositionPo po) {
		// Overwrites any existing orgID, unlike addOrgInfo, which refuses positions that already
		// belong to an org.
		String id = po.getId();
		String orgId = po.getOrgID();

		partyPositionRepository().setForUpdate();
		po = partyPositionRepository().get(id);
		partyPositionRepository().removeForUpdate();
		if (BeanUtils.isEmpty(po)) {
			return;
		}

		po.setOrgID(orgId);
		
		if(StringUtil.isEmpty(po.getRelRoles())) {
			po.setRelRoles("");
		}

		super.update(po);
	}

	/**
	 * 移除所属机构
	 *
	 * @param po
	 */
	public void removeOrgId(PartyPositionPo po) {

		// A missing position is ignored here, whereas modifyOrgId and removeOrgInfo throw
		// OrgException.
		String id = po.getId();
		partyPositionRepository().setForUpdate();
		po = partyPositionRepository().get(id);
		partyPositionRepository().removeForUpdate();
		if (BeanUtils.isEmpty(po)) {
			return;
		}
		po.setOrgID("");
		super.update(po);
	}
	
	/**
	 * 维护岗位的所属机构
	 *
	 * @param po
	 */
	public void modifyOrgId(PartyPositionPo po) {

		// Despite its name, this clears orgID just as removeOrgId does, but throws when the
		// position is missing.
		String id = po.getId();
		partyPositionRepository().setForUpdate();
		po = partyPositionRepository().get(id);
		partyPositionRepository().removeForUpdate();
		if (BeanUtils.isEmpty(po)) {
			throw new OrgException("岗位数据不存在");
		}

		po.setOrgID("");

		super.update(po);
	}

	/**
	 * 添加岗位到机构下
	 *
	 * @param orgId
	 * @param posIds
	 */
	public void addOrgInfo(String orgId, String[] posIds) {
		// Positions are processed in array order; the first missing or already assigned position
		// throws, after earlier ones have already been passed to update.
		PartyPositionPo po = null;
		for (String posId : posIds) {
			partyPositionRepository().setForUpdate();
			po = partyPositionRepository().get(posId);
			partyPositionRepository().removeForUpdate();
			if (BeanUtils.isEmpty(po)) {
				throw new OrgException("岗位数据不存在");
			}

			if (StringUtil.isNotBlank(po.getOrgID())) {
				throw new OrgException(I18nUtil.getMessage("com.lc.ibps.org.party.domain.PartyPosition.addOrgInfo",po.getName()));
			}
			po.setOrgID(orgId);
			
			if(StringUtil.isEmpty(po.getRelRoles())) {
				po.setRelRoles("");
			}
			
			super.update(po);
		}
	}

	/**
	 * 删除岗位的机构关联关系
	 *
	 * @param aryIds
	 */
	public void removeOrgInfo(String[] aryIds) {
		// Each id goes through the single-id overload, which throws on the first missing position.
		for (int i = 0; i < aryIds.length; i++) {
			removeOrgInfo(aryIds[i]);
		}
	}

	/**
	 * 删除岗位对应的机构信息
	 *
	 * @param posId
	 */
	private void removeOrgInfo(String posId) {
		partyPositionRepository().setForUpdate();
		PartyPositionPo po = partyPositionRepository().get(posId);
		partyPositionRepository().removeForUpdate();
		if (BeanUtils.isEmpty(po)) {
			throw new OrgException("岗位数据不存在");
		}

		po.setOrgID("");

		super.update(po);
	}
	
	/**
	 * 创建岗位时补全数据
	 * <pre>
	 *		设置以下信息。
	 *			1.岗位id（为空时生成）
	 *			2.参与者类型
	 *			3.岗位所在节点路径
	 * </pre>
	 * @param po
	 * @return
	 */
	private PartyPositionPo ensureDataIntegrityAtCreate(PartyPositionPo po){
		
		// 岗位所在节点的路径
		PartyPositionPo parentPo = null;
		// A root position starts from an empty path; a child starts from its parent entity's
		// stored path, not the parent position's.
		String path = "";
		String parentId = po.getParentId();
		if(StringUtil.isNotEmpty(parentId)&&!"0".equals(parentId)){
			parentPo = partyPositionRepository().get(parentId);
			// The parent must exist both as a position and as a party entity; if either is
			// missing, OrgException is thrown.
			PartyEntityPo parentEntity = BeanUtils.isEmpty(parentPo) ? null : partyEntityRepository().get(parentPo.getId());
			if(BeanUtils.isEmpty(parentEntity)){
				throw new OrgException("父节点参与者不存在或已删除!");
			}
			path = parentEntity.getPath();
		}		

		String id = po.getId();
		// An id is generated only when none is supplied, so move and updateInternal keep the
		// existing id.
		if(StringUtil.isEmpty(id)){
			id = UniqueIdUtil.getId();
			po.setId(id);
			po.setName(po.getName());
		}
		
		po.setPartyType(PartyType.POSITION.getValue());

		// The position's own id and "." are added to the parent path; move relies on the parent
		// path being a prefix of every descendant path.
		path = StringUtil.build(path, po.getId(), ".");
		po.setPath(path);
		
		return po;
		
	}
	
	/** 
	* 移动岗位
	* @param targetId String
	* @param po PartyPositionPo
	*/
	public void move(String targetId, PartyPositionPo po) {
		// The stored entity supplies the old path and decides whether the entity is created or
		// updated.
		partyEntityRepository().setForUpdate();
		PartyEntityPo partyEntityPo= partyEntityRepository().get(po.getId());
		partyEntityRepository().removeForUpdate();
		boolean stored = BeanUtils.isNotEmpty(partyEntityPo);
		po.setParentId(targetId);
		po.setAlias(po.getPosAlias());
		po= ensureDataIntegrityAtCreate(po);
		String oldPath = stored ? partyEntityPo.getPath() : null;
		String newPath = po.getPath();
		partyEntityPo = PartyEntityBuilder.buildPartyEntity(po);
		
		// The root target "0" has depth 0; otherwise the target entity's depth is used, and the
		// moved node is numbered among siblings one level deeper.
		int depth = 0;
		if("0".equals(targetId)){
			depth = 0;
		}else{
			PartyEntityPo targetNode = partyEntityRepository().get(targetId);
			depth = targetNode.getDepth();
		}

		// 更新moveNode的sn
		long sn = partyEntityRepository().getMaxSNByPartyTypeAndDepth(PartyType.POSITION.getValue(), depth+1, targetId);
		partyEntityPo.setSn(sn+1);
		if (!stored) {
			partyEntity.create(partyEntityPo);
		} else {
			partyEntity.update(partyEntityPo);
			// 更新moveNode中的子孙节点的path
			partyEntityRepository().setForUpdate();
			// Descendants are found by the old path. Each path of the form oldPath+rest becomes
			// newPath+rest, keeping the subtree under the moved node.
			List<PartyEntityPo> children = partyEntityRepository().findByPathPartyType(oldPath, PartyType.POSITION.getValue());
			partyEntityRepository().removeForUpdate();
			if(BeanUtils.isEmpty(children)){
				return;
			}
			for (PartyEntityPo child : children) {
				child.setPath(StringUtil.build(newPath, child.getPath().substring(oldPath.length())));
				partyEntity.update(child);
			}
		}
	}
	/** 
	* 保存岗位sn排序
	* @param partyPositionIds String[]
	*/
	public void sortSave(String[] partyPositionIds) {
		//更新sn
		for(int i=0;i<partyPositionIds.length;i++){
			// The array order is the new order: the first id gets sn 1, the second 2, and so on.
			String partyPositionId = partyPositionIds[i];
			int sn = i+1;
			partyEntity.updateSn(partyPositionId, sn);
		}

	}
	/** 
	* 岗位结点上移
	* @param id String
	*/
	public void moveAsc(String id) {
		// Delegates entirely to the party entity service, which owns sn ordering.
		partyEntity.moveAsc(id);
	}
}
