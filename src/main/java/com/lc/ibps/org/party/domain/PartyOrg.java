/*
 * Spring domain service for organizations that keeps each organization row in step with its record
 * in the shared party-entity table, so every create, update, move and delete is written to both.
 * Organizations form a tree: each party entity has a dot-terminated path made of its ancestors'
 * ids plus its own, and a sibling order number taken as the current maximum plus one. Moving an
 * organization rewrites the paths of its descendant organizations and copies the new tenant id to
 * them and their employees. Role ids are kept as one comma-separated string, and the role-id
 * methods merge into it or remove from it. DAOs and repositories are fetched lazily from the
 * application context.
 */
package com.lc.ibps.org.party.domain;

import com.lc.ibps.api.org.constant.GroupStatus;
import com.lc.ibps.api.org.constant.OrgStatus;
import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.I18nUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.table.model.DefaultColumn;
import com.lc.ibps.base.framework.id.UniqueIdUtil;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.persistence.entity.PO;
import com.lc.ibps.base.framework.validation.impl.UniquePropertyValidation;
import com.lc.ibps.base.framework.validation.impl.UniquePropertyValidator;
import com.lc.ibps.org.party.builder.PartyEntityBuilder;
import com.lc.ibps.org.party.persistence.dao.PartyOrgDao;
import com.lc.ibps.org.party.persistence.dao.PartyOrgQueryDao;
import com.lc.ibps.org.party.persistence.emun.OrgDeletedEnum;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityTbl;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;
import com.lc.ibps.org.party.repository.PartyEmployeeRepository;
import com.lc.ibps.org.party.repository.PartyEntityRepository;
import com.lc.ibps.org.party.repository.PartyOrgRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.util.Pair;
import org.springframework.stereotype.Service;

@Service
public class PartyOrg extends AbstractDomainWithAttrHelper<PartyOrgPo>{

	private static final long serialVersionUID = 7014834437485261763L;

	/**
	 * Property switch, true by default, that decides whether init installs the custom alias
	 * existence check on the unique-property validator.
	 */
	@Value("${com.lc.ibps.org.party.domain.party-org.custem-validation-enabled:true}")
	private boolean custemValidationEnabled;

	/**
	 * Left null at construction and filled on first use by the matching private accessor below
	 * through AppUtil.getBean.
	 */
	private PartyOrgDao partyOrgDao;
	private PartyOrgQueryDao partyOrgQueryDao;
	private PartyOrgRepository partyOrgRepository;
	private PartyEntityRepository partyEntityRepository;

	/**
	 * Each of these collaborators is injected as a lazy-resolution proxy, so the real bean is
	 * looked up only when a method is first called on it.
	 */
	@Resource @Lazy
	private PartyEntity partyEntity;
	@Resource @Lazy
	private PartyRel partyRel;
	@Resource @Lazy
	private PartyAttrValue partyAttrValue;
	@Resource @Lazy
	private PartyOrgAuth partyOrgAuth;
	@Resource @Lazy
	private PartyEmployeeRepository partyEmployeeRepository;
	@Resource @Lazy
	private PartyEmployee partyEmployee;


	private PartyOrgDao partyOrgDao() {
		if (partyOrgDao == null) {
			partyOrgDao = AppUtil.getBean(PartyOrgDao.class);
		}
		return partyOrgDao;
	}

	private PartyOrgQueryDao partyOrgQueryDao() {
		if (partyOrgQueryDao == null) {
			partyOrgQueryDao = AppUtil.getBean(PartyOrgQueryDao.class);
		}
		return partyOrgQueryDao;
	}

	private PartyOrgRepository partyOrgRepository() {
		if (partyOrgRepository == null) {
			partyOrgRepository = AppUtil.getBean(PartyOrgRepository.class);
		}
		return partyOrgRepository;
	}

	private PartyEntityRepository partyEntityRepository(){
		if(partyEntityRepository == null){
			partyEntityRepository = AppUtil.getBean(PartyEntityRepository.class);
		}
		return partyEntityRepository;
	}

	@Override
	protected void init() {
		DefaultColumn aliasColumn = new DefaultColumn("alias","party_alias_",
		I18nUtil.getMessage("com.lc.ibps.org.party.persistence.entity.PartyEntityTbl.init.alias"));
        DefaultColumn typeColumn = new DefaultColumn("partyType", "party_type_",
            I18nUtil.getMessage("com.lc.ibps.org.party.persistence.entity.PartyEntityTbl.init.partyType"));
		// Uniqueness is judged on alias plus party type together, and the repository below makes
		// the check run against the party-entity table rather than the organization table.
		UniquePropertyValidation validation = new UniquePropertyValidation(this.getClass(), aliasColumn, typeColumn);
		getDao().uniquePropertyValidator().setValidation(validation);
		getDao().uniquePropertyValidator().setRepository(partyEntityRepository());

		// 自定义判重：取出待保存数据，直接按参与者实体表判断别名是否已存在
		if (custemValidationEnabled) {
			// Returns false with an empty message when no argument is given or it holds no "data"
			// entry; otherwise the argument must be a map whose "data" value is a party-entity
			// table row, and the result pair comes straight from the repository.
			Function<Object, Pair<Boolean, Object>> existInDBExecution = (Object object) -> {
				if (BeanUtils.isEmpty(object)) {
					return Pair.of(false, "");
				}

				Map<String, Object> map = (Map<String, Object>) object;
				Object po = map.get("data");
				if (BeanUtils.isEmpty(po)) {
					return Pair.of(false, "");
				}

				PartyEntityTbl entity = (PartyEntityTbl) po;
				return partyEntityRepository().isExistsOfPair(entity);
			};

			((UniquePropertyValidator) getDao().uniquePropertyValidator()).setExistInDBExecutionForInsert(existInDBExecution);
			((UniquePropertyValidator) getDao().uniquePropertyValidator()).setExistInDBExecutionForUpdate(existInDBExecution);
		}
	}

	@Override
	public Class<PartyOrgPo> getPoClass() {
		return PartyOrgPo.class;
	}

	@Override
	protected IDao<String, PartyOrgPo> getInternalDao() {
		return partyOrgDao();
	}

	@Override
	protected IQueryDao<String, PartyOrgPo> getInternalQueryDao() {
		return partyOrgQueryDao();
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	@Override
	public void create(PartyOrgPo po) {
		// The organization alias is copied into the generic alias before validation and the entity
		// build, both of which read alias.
		po.setAlias(po.getOrgAlias());
		po = ensureDataIntegrityAtCreate(po);
		super.create(po);
		addAttr(po.getAttrValueVoList(), po);
		//计算排序号并同步新增到参与者实体表
		if (StringUtil.isBlank(po.getParentId()) || "0".equals(po.getParentId())) {
			po.setParentId("0");
			long sn = partyEntityRepository().getMaxSNByPartyTypeAndDepth(PartyType.ORG.getValue(), 1, "0");
			po.setSn(sn + 1);
		} else {
			//查询父节点
			PartyEntityPo entity = partyEntityRepository().get(po.getParentId());
			//获取最大的sn
			long sn = partyEntityRepository().getMaxSNByPartyTypeAndDepth(PartyType.ORG.getValue(), entity.getDepth()+1,po.getParentId());
			// A child is numbered among organizations one level deeper than its parent that share
			// that parent.
			po.setSn(sn + 1);
		}
		// The entity is built after the id, path, parent and order number have all been set on po,
		// so it carries them.
		PartyEntityPo partyEntityPo = PartyEntityBuilder.buildPartyEntity(po);
		partyEntity.create(partyEntityPo);
	}

	@Override
	protected void updateInternal(PartyOrgPo po) {
		po.setAlias(po.getOrgAlias());
		super.updateInternal(po);
		updateAttr(po.getAttrValueVoList(), po);
		//同步更新参与者实体表，不存在时新建
		partyEntityRepository().setForUpdate();
		PartyEntityPo partyEntityPo=partyEntityRepository().get(po.getId());
		partyEntityRepository().removeForUpdate();
		// When no party entity exists for this organization yet, one is created with a freshly
		// computed path; otherwise only its name and alias are refreshed.
		if(BeanUtils.isEmpty(partyEntityPo)){
			po = ensureDataIntegrityAtCreate(po);
			partyEntityPo=PartyEntityBuilder.buildPartyEntity(po);
			partyEntity.create(partyEntityPo);
		}else{
			partyEntityPo.setName(po.getName());
			partyEntityPo.setAlias(po.getOrgAlias());
			partyEntity.update(partyEntityPo);
		}
	}

	@Override
	protected void deleteInternal(String id) {
		// After the organization row goes, its relations (as either side), attribute values,
		// authorisations and party entity are removed under the same id.
		super.deleteInternal(id);
		partyRel.deleteByMainOrSubPid(id, id);
		partyAttrValue.deleteByEntityId(id);
		partyOrgAuth.removeByOrgId(id);
		partyEntity.delete(id);
	}

	public void addRoleIds(PartyOrgPo po) {
		String id = po.getId();
		String roleIds = po.getRoleIDs();
		partyOrgRepository().setForUpdate();
		// The organization is reloaded by id, so the stored role ids are merged with the incoming
		// ones rather than overwritten by them.
		po = partyOrgRepository().get(id);
		partyOrgRepository().removeForUpdate();
		//组织不存在时直接返回
		if (BeanUtils.isEmpty(po)) {
			return;
		}
		if (BeanUtils.isEmpty(po.getRoleIDs())) {
			po.setRoleIDs(roleIds);
		} else {
			//合并已有与新增的角色ID并去重
			List<String> oldIds = new ArrayList<String>(Arrays.asList(po.getRoleIDs().split(",")));
			List<String> newIds = new ArrayList<String>(Arrays.asList(roleIds.split(",")));
			// Incoming ids are removed from the old list and appended at the end, so no id appears
			// in both; for example, old "a,b,c" with new "b,d" gives "a,c,b,d".
			oldIds.removeAll(newIds);
			oldIds.addAll(newIds);
			roleIds = StringUtil.join(oldIds, ",");
			po.setRoleIDs(roleIds);
		}
		// Only the role-id column is written, through the dedicated "updateRoleIds" statement.
		partyOrgDao().updateByKey("updateRoleIds", po);
	}

	public void modifyRoleIds(PartyOrgPo po) {
		String pid = po.getId();
		String roleIds = po.getRoleIDs();
		partyOrgRepository().setForUpdate();
		po = partyOrgRepository().get(pid);
		partyOrgRepository().removeForUpdate();
		//组织不存在时直接返回
		if (BeanUtils.isEmpty(po)) {
			return;
		}
		//没有角色ID时直接返回
		if (StringUtil.isBlank(po.getRoleIDs())) {
			return;
		}

		List<String> ids = new ArrayList<String>(Arrays.asList(po.getRoleIDs().split(",")));
		// Each given id is removed wherever it occurs; for example, stored "a,b,c" minus "b"
		// leaves "a,c", and an empty result is saved as an empty string.
		ids.removeAll(new ArrayList<String>(Arrays.asList(roleIds.split(","))));

		roleIds = StringUtil.join(ids, ",");

		po.setRoleIDs(roleIds);
		this.update(po);
	}

	/**
	 * Fills in the fields every new tree node needs: the tenant and path inherited from the
	 * parent, a generated id when none is set, the organization party type, and the node's own
	 * path.
	 */
	private PartyOrgPo ensureDataIntegrityAtCreate(PartyOrgPo po) {
		String path = "";
		String parentId = po.getParentId();
		if(StringUtil.isNotBlank(parentId) && !"0".equals(parentId)){
			//查询父节点
			PartyOrgPo parentPo = partyOrgRepository().get(parentId);
			PartyEntityPo parentEntity = partyEntityRepository().get(parentId);
			// A non-root parent must have a party entity and an organization status other than
			// deleted; otherwise creation stops with an OrgException.
			if (BeanUtils.isEmpty(parentEntity)|| GroupStatus.DELETED.getValue().equals(parentPo.getStatus())) {
				throw new OrgException("父节点参与者不存在或已删除!");
			}
			po.setTenantId(parentPo.getTenantId());
			path = parentEntity.getPath();
		}
		String id=po.getId();
		if (StringUtil.isBlank(id)) {
			id = UniqueIdUtil.getId();
			po.setId(id);
			po.setName(po.getName());
		}
		po.setPartyType(PartyType.ORG.getValue());
		// The path is the parent's path plus this id and a dot; with parent path "a.b." and id "c"
		// it becomes "a.b.c.", and a root node gets "c.".
		path = StringUtil.build(path,po.getId(),".");
		po.setPath(path);
		return po;
	}

	public void move(String targetId,PartyOrgPo po){
		move( targetId, po, null);
	}



	public void move(String targetId,PartyOrgPo po, String tenantId) {
        PartyEntityPo partyEntityPo;
        partyEntityRepository().setForUpdate();
        partyEntityPo = partyEntityRepository().get(po.getId());
        partyEntityRepository().removeForUpdate();
        // Whether a party entity already exists decides everything below: an existing node keeps
        // its original creator and has its subtree rewritten, while a missing one is simply
        // created.
        boolean stored = BeanUtils.isNotEmpty(partyEntityPo);
        po.setCreateBy(stored ? partyEntityPo.getCreateBy() : po.getCreateBy());
		po.setParentId(targetId);
        po.setAlias(po.getOrgAlias());
		// Reusing the create-time integrity step recomputes the path under the target and inherits
		// the target organization's tenant, and it throws if the target is missing or deleted.
		po = ensureDataIntegrityAtCreate(po);
		String oldPath = stored ? partyEntityPo.getPath() : null;
		String newPath = po.getPath();
		partyEntityPo = PartyEntityBuilder.buildPartyEntity(po);
		int depth = 0;
		if("0".equals(targetId)){
			depth = 0;
		}else{
			PartyEntityPo targetNode = partyEntityRepository().get(targetId);
			// An explicit tenant id takes precedence over the target node's tenant; for the root
			// target "0" the tenant comes from the built entity.
			partyEntityPo.setTenantId(StringUtil.isNotEmpty(tenantId) ? tenantId : targetNode.getTenantId());
			depth = targetNode.getDepth();
		}
		// Depth here is the parent level, so siblings are searched one level below it; a root
		// target gives depth 0 and searches depth 1, matching create.
		long sn = partyEntityRepository().getMaxSNByPartyTypeAndDepth(PartyType.ORG.getValue(), depth+1, targetId);
		partyEntityPo.setSn(sn+1);
		if (!stored) {
			partyEntity.create(partyEntityPo);
		} else {
			List<String> orgIds = new ArrayList<>();
			orgIds.add(po.getId());
            partyEntity.update(partyEntityPo);
            partyEntityRepository().setForUpdate();
			// Descendant organizations are found by the path the node had before the move, which
			// is why oldPath was captured before ensureDataIntegrityAtCreate replaced it.
			List<PartyEntityPo> children = partyEntityRepository().findByPathPartyType(oldPath, PartyType.ORG.getValue());
            partyEntityRepository().removeForUpdate();
			if (BeanUtils.isNotEmpty(children)) {
                // movedIndex is the position of the moved organization within its old path.
                int movedIndex = 0;
                // If the id appears in more than one segment, the last match is used.
                String[] oldPathParts = oldPath.split("[.]");
                for (int i = 0; i < oldPathParts.length; i++) {
                    if (oldPathParts[i].equals(partyEntityPo.getId())) {
                        movedIndex = i;
                    }
                }
                for (PartyEntityPo child : children) {
                    orgIds.add(child.getId());
					child.setTenantId(partyEntityPo.getTenantId());
                    // The segments after movedIndex are kept and appended to the new path, e.g. old path
                    // "a.b.", child "a.b.c.d.", new path "t.b." gives "t.b.c.d.". They are
                    // collected backwards and then reversed back into their original order.
                    String[] childPathParts = child.getPath().split("[.]");
					StringBuilder tmp = new StringBuilder();
                    if (BeanUtils.isNotEmpty(childPathParts)) {
                        for (int idx = childPathParts.length - 1; idx > movedIndex; idx--) {
							tmp.append(childPathParts[idx]).append(".");
                        }
                    }
                    String[] parts = tmp.toString().split("[.]");
                    if (BeanUtils.isNotEmpty(parts)) {
						tmp.setLength(0);
                        for (int y = parts.length - 1; y >= 0; y--) {
							tmp.append(parts[y]).append(".");
                        }
                    }
                    child.setPath(StringUtil.build(newPath, tmp));
                    partyEntity.update(child);
                }
            }
			// Tenant ids are rewritten for the moved organization and every descendant collected
			// above, and then for the employees of all those organizations.
			if (BeanUtils.isNotEmpty(orgIds)) {
				updateTenantIdByIds(orgIds, partyEntityPo.getTenantId());
				List<String> employeeIds = partyEmployeeRepository.queryIdsByGroupIds(orgIds);
				if (BeanUtils.isNotEmpty(employeeIds)) {
					partyEmployee.updateTenantIdByIds(employeeIds, partyEntityPo.getTenantId());
				}
            }
        }
	}

	/**
	 * 排序保存
	 * @param partyOrgIds
	 */
	public void sortSave(String[] partyOrgIds){
		for (int i = 0; i < partyOrgIds.length; i++) {
            String partyOrgId = partyOrgIds[i];
            // Order numbers follow the array order starting at 1; ["x","y"] gives x=1 and y=2.
            int sn = i+1;
            partyEntity.updateSn(partyOrgId, sn);
        }
	}

	public void moveAsc(String partyOrgId){
		partyEntity.moveAsc(partyOrgId);
	}

	public void updateTenantId(PartyOrgPo orgData) {
		this.update("updateTenantId", orgData.getId(), orgData);
	}

	public void updateTenantIdByIds(List<String> ids, String tenantId) {
		// Tenant ids are changed in bulk with a single statement, and then the cache entry of each
		// id is dropped.
		this.updateInternal("updateTenantIdByIds", ids, this.b().a("ids", ids).a("tenantId", tenantId).p());
		evict(ids);
	}

	public void updateDeleteByids(String[] ids){
		// A null or empty array does nothing.
		if(ids == null || ids.length == 0){
		    return;
        }

		for (String id : ids) {
			partyRel.deleteByMainOrSubPid(id, id);
			partyAttrValue.deleteByEntityId(id);
			partyOrgAuth.removeByOrgId(id);

			partyEntity.delete(id);
			// The organization row is kept and only marked deleted, after its relations,
			// attributes, authorisations and party entity have been removed.
			this.getInternalDao().updateByKey("updateDelete", this.b().a("id", id).a("delete", OrgDeletedEnum.YES.getValue()).p());
			evict(id);
		}
	}

	public void copy(String id) {
		PartyOrgPo partyOrgPo = partyOrgRepository().get(id);
		PartyEntityPo partyEntityPo = partyEntityRepository().get(id);

		// A per-organization counter of copies made is kept in the cache under "Org:" plus the
		// source id and is treated as 0 when absent.
		Integer value = (Integer) getCache().get(getCacheName(), "Org:"+partyOrgPo.getId()).getValue();
		int copyCount = value == null ? 0 : value;
		// The copy gets its own credit code: "copy" followed by 14 random digits.
		StringBuilder newCreditCode = new StringBuilder("copy");
		Random random = new Random();
		for (int i = 0; i < 14; i++) {
			newCreditCode.append(random.nextInt(10));
		}
		// Both branches store copyCount+1, because a missing counter counts as 0.
		if(value == null){
			getCache().set(getCacheName(),"Org:"+partyOrgPo.getId(),1);
		}else{
			getCache().set(getCacheName(),"Org:"+partyOrgPo.getId(),copyCount+1);
		}

		partyOrgPo.setCreditCode(newCreditCode.toString());
		partyOrgPo.setId(null);
		// Suffixes use the new count; the first copy of "Sales" with alias "sales" becomes
		// "Sales-副本1" with alias "salesfb1".
		partyOrgPo.setName(partyOrgPo.getName()+"-副本"+(copyCount+1));
		partyOrgPo.setOrgAlias(partyOrgPo.getOrgAlias()+"fb"+(copyCount+1));
		partyOrgPo.setParentId(partyEntityPo.getParentId());
		partyOrgPo.setCreateBy(partyEntityPo.getCreateBy());
		partyOrgPo.setUpdateBy(partyEntityPo.getUpdateBy());

		// The copy is placed under the source's parent, after its current highest sort value.
		Integer maxSort=partyOrgQueryDao().getMaxSort(partyEntityPo.getParentId());
		partyOrgPo.setSort(maxSort+1);
		this.save(partyOrgPo);
	}

	/**
	 * 根据ids修改状态
	 * @param ids
	 * @param status
	 */
	public void updateStatus(String[] ids, OrgStatus status) {
		for (String id : ids) {
			// Each id is updated with the "updateStatusByPath" statement, the organization's
			// employees get the same status, and the id's cache entry is dropped.
			this.getInternalDao().updateByKey("updateStatusByPath", this.b().a("id", id).a("status", status.getValue()).p());
			partyEmployee.updateStatusByOrg(status, id);
			evict(id);
		}
	}

	@Override
	public void evict(String pk) {
		// The party entity shares this organization's id, so its cache entry is dropped too.
		super.evict(pk);
		partyEntity.evict(pk);
	}

}
