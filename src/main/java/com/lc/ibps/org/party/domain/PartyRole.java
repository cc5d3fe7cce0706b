/*
 * Manages role parties: each role is kept as a role row, a matching party entity row, optional
 * attribute values and an optional subsystem link, and create, update and delete keep these in
 * step. Membership is stored twice, as user-role rows and as party relations, so addUser and
 * removeUser write both. copy and copyRoleByIds clone a role together with its resource, API and
 * business-data grants. Repositories and DAOs are fetched lazily from the application context,
 * while sibling domain services are injected as lazy proxies. Cache eviction spreads from a role
 * to the default role, party entity, resource and app-resource caches.
 */
package com.lc.ibps.org.party.domain;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.org.constant.PartyRelType;
import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.auth.constants.ApiGrantType;
import com.lc.ibps.auth.domain.AuthApiGrant;
import com.lc.ibps.base.core.exception.BaseException;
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
import com.lc.ibps.org.app.domain.Appres;
import com.lc.ibps.org.auth.domain.Resources;
import com.lc.ibps.org.auth.domain.RoleResource;
import com.lc.ibps.org.auth.domain.RoleSystem;
import com.lc.ibps.org.auth.persistence.entity.RoleResourcePo;
import com.lc.ibps.org.auth.persistence.entity.RoleSystemPo;
import com.lc.ibps.org.auth.repository.RoleResourceRepository;
import com.lc.ibps.org.auth.repository.RoleSystemRepository;
import com.lc.ibps.org.domain.PartyRoleRights;
import com.lc.ibps.org.party.builder.PartyEntityBuilder;
import com.lc.ibps.org.party.builder.PartyRelBuilder;
import com.lc.ibps.org.party.persistence.dao.PartyRoleDao;
import com.lc.ibps.org.party.persistence.dao.PartyRoleQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityTbl;
import com.lc.ibps.org.party.persistence.entity.PartyRelPo;
import com.lc.ibps.org.party.persistence.entity.PartyRolePo;
import com.lc.ibps.org.party.persistence.entity.PartyUserRolePo;
import com.lc.ibps.org.party.repository.PartyEntityRepository;
import com.lc.ibps.org.party.repository.PartyRelRepository;
import com.lc.ibps.org.party.repository.PartyRoleRepository;
import com.lc.ibps.org.party.repository.PartyUserRoleRepository;
import com.lc.ibps.org.persistence.entity.PartyRoleRightsPo;
import com.lc.ibps.org.repository.PartyRoleRightsRepository;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.util.Pair;
import org.springframework.stereotype.Service;

/**
 * <pre>
 * 描述：角色信息 处理实现类
 * </pre>
 */
@Service
public class PartyRole extends AbstractDomainWithAttrHelper<PartyRolePo> {

	private static final long serialVersionUID = 8761074315292535906L;

	/**
	 * Defaults to true; when false, init installs no database-only existence lookup and the
	 * validator keeps its own checks.
	 */
	@Value("${com.lc.ibps.org.party.domain.party-role.custem-validation-enabled:true}")
	private boolean custemValidationEnabled;

	/**
	 * These are not injected; each stays null until its accessor below looks it up, so read them
	 * only through those accessors.
	 */
	private PartyRoleDao partyRoleDao;
	private PartyRoleQueryDao partyRoleQueryDao;
	private PartyRoleRepository partyRoleRepository;
	private PartyEntityRepository partyEntityRepository;
	private PartyUserRoleRepository partyUserRoleRepository;
	private PartyRelRepository partyRelRepository;
	private RoleSystemRepository roleSystemRepository;
	private RoleResourceRepository roleResourceRepository;

	@Resource
	@Lazy
	DefaultPartyRole defaultPartyRole;
	@Resource
	@Lazy
	private PartyRoleRightsRepository partyRoleRightsRepository;
	@Resource
	@Lazy
	private AuthApiGrant authApiGrant;
	@Resource
	@Lazy
	private RoleResource roleResource;
	@Resource
	@Lazy
	private Resources resources;
	@Resource
	@Lazy
	private Appres appres;
	@Resource
	@Lazy
	private PartyRel partyRel;
	@Resource
	@Lazy
	private PartyEntity partyEntity;
	@Resource
	@Lazy
	private RoleSystem roleSystem;
	@Resource
	@Lazy
	private PartyAttrValue partyAttrValue;
	@Resource
	@Lazy
	private PartyUserRole partyUserRole;
	@Resource
	@Lazy
	private PartyRoleRights roleRights;

	@Override
	public Class<PartyRolePo> getPoClass() {
		return PartyRolePo.class;
	}

	/**
	 * Each accessor below follows the same pattern: look the bean up in the application context
	 * once, then keep it in the field.
	 */
	private PartyRoleDao partyRoleDao() {
		if (this.partyRoleDao == null) {
			this.partyRoleDao = AppUtil.getBean(PartyRoleDao.class);
		}
		return this.partyRoleDao;
	}

	private PartyRoleQueryDao partyRoleQueryDao() {
		if (this.partyRoleQueryDao == null) {
			this.partyRoleQueryDao = AppUtil.getBean(PartyRoleQueryDao.class);
		}
		return this.partyRoleQueryDao;
	}

	private PartyRoleRepository partyRoleRepository() {
		if (partyRoleRepository == null) {
			partyRoleRepository = AppUtil.getBean(PartyRoleRepository.class);
		}
		return partyRoleRepository;
	}

	private PartyEntityRepository partyEntityRepository() {
		if (partyEntityRepository == null) {
			partyEntityRepository = AppUtil.getBean(PartyEntityRepository.class);
		}
		return partyEntityRepository;
	}

	private PartyUserRoleRepository partyUserRoleRepository() {
		if (partyUserRoleRepository == null) {
			partyUserRoleRepository = AppUtil.getBean(PartyUserRoleRepository.class);
		}
		return partyUserRoleRepository;
	}

	private PartyRelRepository partyRelRepository() {
		if (partyRelRepository == null) {
			partyRelRepository = AppUtil.getBean(PartyRelRepository.class);
		}
		return partyRelRepository;
	}

	private RoleSystemRepository roleSystemRepository() {
		if (roleSystemRepository == null) {
			roleSystemRepository = AppUtil.getBean(RoleSystemRepository.class);
		}
		return roleSystemRepository;
	}

	private RoleResourceRepository roleResourceRepository() {
		if (roleResourceRepository == null) {
			roleResourceRepository = AppUtil.getBean(RoleResourceRepository.class);
		}
		return roleResourceRepository;
	}

	/**
	 * Uniqueness is judged on the pair of alias and party type, and the validator's repository is
	 * the party entity repository. A new role alias therefore clashes with any party entity of the
	 * same type and alias, not just with other role rows.
	 */
	@Override
	protected void init() {
		// 定义组合唯一标识的条件项，决定哪些字段的组合不能相同。
		DefaultColumn aliasColumn = new DefaultColumn("alias", "party_alias_", I18nUtil.getMessage("com.lc.ibps.org.party.persistence.entity.PartyEntityTbl.init.alias"));
		DefaultColumn typeColumn = new DefaultColumn("partyType", "party_type_", I18nUtil.getMessage("com.lc.ibps.org.party.persistence.entity.PartyEntityTbl.init.partyType"));
		UniquePropertyValidation validation = new UniquePropertyValidation(this.getClass(), aliasColumn, typeColumn);
		getDao().uniquePropertyValidator().setValidation(validation);
		getDao().uniquePropertyValidator().setRepository(partyEntityRepository());

		// 自定义仅通过查询db的方式
		if (custemValidationEnabled) {
			// The validator passes a map whose "data" entry holds the row; a missing map or entry
			// yields false, meaning no clash. Non-empty data must be a PartyEntityTbl or the cast
			// throws ClassCastException.
			Function<Object, Pair<Boolean, Object>> existInDBExecution = params -> {
				if (BeanUtils.isEmpty(params)) return Pair.of(false, "");

				Map<String, Object> realMap = (Map) params;
				Object po = realMap.get("data");

				if (BeanUtils.isEmpty(po)) return Pair.of(false, "");

				PartyEntityTbl entity = (PartyEntityTbl) po;
				return partyEntityRepository().isExistsOfPair(entity);
			};
			((UniquePropertyValidator) getDao().uniquePropertyValidator()).setExistInDBExecutionForInsert(existInDBExecution);
			((UniquePropertyValidator) getDao().uniquePropertyValidator()).setExistInDBExecutionForUpdate(existInDBExecution);
		}
	}

	@Override
	protected IDao<String, PartyRolePo> getInternalDao() {
		return partyRoleDao();
	}

	@Override
	protected IQueryDao<String, PartyRolePo> getInternalQueryDao() {
		return partyRoleQueryDao();
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	@Override
	public void create(PartyRolePo po) {
		// alias is copied from roleAlias before anything is built, since the uniqueness check and
		// the party entity use alias.
		po.setAlias(po.getRoleAlias());
		// Id, party type and path are set before the row is written, so the attributes, party
		// entity and subsystem link that follow all use the final id.
		po = ensureDataIntegrityAtCreate(po);
		super.create(po);

		// 增加属性值
		addAttr(po.getAttrValueVoList(), po);

		// 保存到party_entity表中去
		PartyEntityPo partyEntityPo = PartyEntityBuilder.buildPartyEntity(po);
		partyEntity.create(partyEntityPo);

		// 创建子系统关系
		createRoleSystem(po);
	}

	@Override
	protected void updateInternal(PartyRolePo po) {

		po.setAlias(po.getRoleAlias());
		super.updateInternal(po);
		// 更新属性值
		updateAttr(po.getAttrValueVoList(), po);

		// 删除子系统关系，重复创建
		roleSystem.deleteByRoleId(po.getId());

		// 更新party_entity表中相关信息
		partyEntityRepository().setForUpdate();
		PartyEntityPo partyEntityPo = partyEntityRepository().get(po.getId());
		partyEntityRepository().removeForUpdate();
		// A role without a party entity gets one rebuilt; ensureDataIntegrityAtCreate keeps the
		// existing id here and recomputes the path from the current parent. Otherwise only the
		// name is copied, so the stored path stays as it was even if parentId changed.
		if (BeanUtils.isEmpty(partyEntityPo)) {
			po = ensureDataIntegrityAtCreate(po);
			partyEntityPo = PartyEntityBuilder.buildPartyEntity(po);
			partyEntity.create(partyEntityPo);
		} else {
			partyEntityPo.setName(po.getName());
			partyEntity.update(partyEntityPo);
		}

		// 创建子系统关系
		createRoleSystem(po);
	}

	@Override
	protected void deleteInternal(String id) {
		// 删除API授权
		PartyRolePo role = partyRoleRepository().get(id);
		authApiGrant.deleteByGrantTypeAndGrantKey(ApiGrantType.ROLE.getValue(), role.getRoleAlias());

		super.deleteInternal(id);
		// 删除party相关的所有关系。
		partyRel.deleteByMainOrSubPid(id, id);
		// 删除属性值
		partyAttrValue.deleteByEntityId(id);
		// 从party_entity表中删除记录
		partyEntity.deleteByIds(id);
	}

	/**
	 * 确保create时数据的完整性
	 *
	 * @param po
	 * @return PartyRolePo
	 */
	private PartyRolePo ensureDataIntegrityAtCreate(PartyRolePo po) {
		// 设置角色的path
		String path = "";
		// An empty parentId or "0" marks a top-level role whose path starts empty. Otherwise both
		// the parent role and its party entity must exist or OrgException is thrown, and the path
		// is taken from the entity, not from the role.
		String parentId = po.getParentId();
		if (StringUtil.isNotEmpty(parentId) && !"0".equals(parentId)) {
			PartyRolePo parentPo = partyRoleRepository().get(parentId);
			PartyEntityPo parentEntity = BeanUtils.isEmpty(parentPo) ? null : partyEntityRepository().get(parentPo.getId());
			if (BeanUtils.isEmpty(parentEntity)) {
				throw new OrgException("父节点参与者不存在或已删除!");
			}
			path = parentEntity.getPath();
		}
		String id = po.getId();

		// An id that is already set is kept, which lets copy and updateInternal choose the id
		// themselves.
		if (StringUtil.isEmpty(id)) {
			id = UniqueIdUtil.getId();
			po.setId(id);
			po.setName(po.getName());
		}
		po.setPartyType(PartyType.ROLE.getValue());
		// The path is built from the parent entity's path, this role's id and the "." separator,
		// so each level extends its parent's path with its own id.
		path = StringUtil.build(path, po.getId(), ".");
		po.setPath(path);

		return po;
	}

	private void createRoleSystem(PartyRolePo po) {
		// "0" means no subsystem. A null subSystemId does not equal "0", so it still produces a
		// link row.
		String subSystemId = po.getSubSystemId();
		if (!"0".equals(subSystemId)) {
			RoleSystemPo roleSystemPo = new RoleSystemPo(subSystemId, po.getId());
			roleSystem.create(roleSystemPo);
		}
	}

	/**
	 * 批量添加用户
	 *
	 * @param userIds
	 * @param roleId
	 */
	public void addUser(String[] userIds, String roleId) {
		// Each user gets a user-role row and a ROLE-to-EMPLOYEE relation. Both helpers skip pairs
		// that already exist, so repeating a call adds nothing. A null array throws
		// NullPointerException.
		for (String userId : userIds) {
			// 添加角色与用户的关系
			saveUser(userId, roleId);
			// 添加party rel关系
			savePartyRel(roleId, PartyType.ROLE, userId, PartyType.EMPLOYEE, PartyRelType.USER_ROLE);
		}
	}

	/**
	 * 保存用户角色关系
	 *
	 * @param userId
	 * @param roleId
	 */
	private void saveUser(String userId, String roleId) {
		// This existence check makes the insert a no-op for a user already in the role.
		PartyUserRolePo partyUserRolePo = partyUserRoleRepository().getByUserIdAndRoleId(userId, roleId);
		if (BeanUtils.isNotEmpty(partyUserRolePo)) return;
		partyUserRolePo = new PartyUserRolePo();
		partyUserRolePo.setId(UniqueIdUtil.getId());
		partyUserRolePo.setUserID(userId);
		partyUserRolePo.setRoleID(roleId);
		partyUserRole.create(partyUserRolePo);
	}

	/**
	 * 保存party关系
	 *
	 * @param mainPid
	 * @param mainType
	 * @param subPid
	 * @param subType
	 * @param biz
	 */
	private void savePartyRel(String mainPid, PartyType mainType, String subPid, PartyType subType, PartyRelType biz) {
		PartyRelPo rel = new PartyRelPo();
		// The lookup is by main id, sub id and biz type; an existing relation stops a duplicate
		// from being created.
		rel = partyRelRepository().getByMainIdSubIdBiz(mainPid, subPid, biz);
		if (BeanUtils.isNotEmpty(rel)) return;
		rel = PartyRelBuilder.build(mainPid, mainType, subPid, subType, biz);
		partyRel.create(rel);
	}

	/**
	 * 批量移除用户
	 *
	 * @param roleId
	 * @param userIds
	 */
	public void removeUser(String roleId, String[] userIds) {
		for (String userId : userIds) {
			// 删除用户角色关联表
			partyUserRole.deleteByURID(userId, roleId);
			// 删除party关系
			partyRel.deleteByMainAndSubPid(roleId, userId);
		}
	}

	/**
	 * 角色复制
	 *
	 * @param oldRoleId
	 * @param newAlias
	 * @param newName
	 */
	public void copy(String oldRoleId, String newAlias, String newName) {
		// The new alias is checked first, so a taken alias fails with
		// ERROR_ROLE_ANOTHER_NAME_EXISTED before anything is read or written.
		PartyRolePo roleByRoleAlias = partyRoleRepository().getRoleByRoleAlias(newAlias);
		if (BeanUtils.isNotEmpty(roleByRoleAlias))
			throw new BaseException(StateEnum.ERROR_ROLE_ANOTHER_NAME_EXISTED.getCode(), String.format(StateEnum.ERROR_ROLE_ANOTHER_NAME_EXISTED.getText(), newAlias), new Object[]{newAlias});
		partyRoleRepository().setForUpdate();
		PartyRolePo oldRolePo = partyRoleRepository().get(oldRoleId);
		partyRoleRepository().removeForUpdate();
		// The old alias is captured before the same object is overwritten, because the API grants
		// are copied by alias.
		String oldRoleAlias = BeanUtils.isEmpty(oldRolePo) ? null : oldRolePo.getRoleAlias();
		if (BeanUtils.isNotEmpty(oldRolePo)) {
			// The loaded role object itself becomes the copy: it gets a fresh id, the new alias
			// and name, then goes to create, which keeps that id and recomputes the path under the
			// same parent. From here on oldRolePo.getId() is the new role's id.
			oldRolePo.setId(UniqueIdUtil.getId());
			oldRolePo.setRoleAlias(newAlias);
			oldRolePo.setName(newName);
			this.create(oldRolePo);
		}
		// Resource grants are copied only when the old role has a subsystem link. The resource ids
		// for that system and for "app" are both read from the old role before any write.
		RoleSystemPo roleSystemPo = roleSystemRepository().getByRoleId(oldRoleId);
		if (BeanUtils.isNotEmpty(roleSystemPo)) {
			// 复制系统资源权限
			RoleResourcePo po = new RoleResourcePo();
			String[] resIds = roleResourceRepository().getResourceIds(oldRoleId, roleSystemPo.getSystemId());
			String[] appResIds = roleResourceRepository().getResourceIds(oldRoleId, "app");
			po.setRoleId(oldRolePo.getId());
			po.setSystemId(roleSystemPo.getSystemId());
			roleResource.updateRoleRes(resIds, po);

			// 复制应用资源权限
			po.setSystemId("app");
			roleResource.updateRoleRes(appResIds, po);
		}

		// 复制API授权
		authApiGrant.copy(newAlias, oldRoleAlias);
		// 复制业务数据授权
		List<PartyRoleRightsPo> roleRightses = partyRoleRightsRepository.findByRoleId(oldRoleId);
		if (BeanUtils.isNotEmpty(roleRightses)) {
			roleRights.saveRoleRights(roleRightses, oldRolePo.getId());
		}
	}

	@Override
	public void evict(String pk) {
		// Besides this role's own cache entry, the default role and party entity entries for the
		// same key are evicted, and the resource and app-resource caches are cleared by key
		// prefix.
		super.evict(pk);
		defaultPartyRole.evict(pk);
		partyEntity.evict(pk);
		resources.evictByKeyPrefix();
		appres.evictByKeyPrefix();
	}

	@Override
	public void save(PartyRolePo po) {
		// Rights are saved after the role, using po.getId() as it stands once super.save returns.
		super.save(po);
		// 保存业务数据授权
		roleRights.saveRoleRights(po.getRoleRightsList(), po.getId());
	}

	/**
	 * 更新功能授权信息
	 *
	 * @param partyRolePo
	 */
	public void updateManageAuthorization(PartyRolePo partyRolePo) {
		// The DAO writes this one column directly and skips updateInternal, so evict is called to
		// drop the cached role; the two update methods below follow the same pattern.
		partyRoleDao().updateManageAuthorization(partyRolePo.getId(), partyRolePo.getManageAuthorization());
		evict(partyRolePo.getId());
	}

	/**
	 * 更新项目授权信息
	 *
	 * @param partyRolePo
	 */
	public void updateProjectAuthorization(PartyRolePo partyRolePo) {
		partyRoleDao().updateProjectAuthorization(partyRolePo.getId(), partyRolePo.getProjectAuthorization());
		evict(partyRolePo.getId());
	}

	/**
	 * 更新应用授权信息
	 *
	 * @param partyRolePo
	 */
	public void updateAppAuthorization(PartyRolePo partyRolePo) {
		partyRoleDao().updateAppAuthorization(partyRolePo.getId(), partyRolePo.getAppAuthorization());
		evict(partyRolePo.getId());
	}


	/**
	 * 按照项目获取角色下面所有人
	 *
	 * @param projectId
	 * @return
	 */
	public List<PartyRolePo> findUserRolesByProjectId(String projectId) {
		return partyRoleQueryDao().findUserRolesByProjectId(projectId);
	}

	/**
	 * 按照应用获取角色下面所有人
	 *
	 * @param applicationId
	 * @return
	 */
	public List<PartyRolePo> findUserRolesByApplicationId(String applicationId) {
		return partyRoleQueryDao().findUserRolesByApplicationId(applicationId);
	}

	/**
	 * 批量复制角色
	 * @param ids
	 */
	public void copyRoleByIds(String[] ids){
		for (String id : ids) {
			PartyRolePo partyRolePo = partyRoleRepository().get(id);
			// A per-role copy counter lives only in the cache, under "Role:" plus the source id.
			// With no entry the first copy gets 1, and each later call adds one. Example: copying
			// role "Sales" with alias "sales" twice gives "Sales-副本1" with "salesfb1", then
			// "Sales-副本2" with "salesfb2".
			Integer value = (Integer) getCache().get(getCacheName(), "Role:"+partyRolePo.getId()).getValue();
			Integer index = 1;
			if(value == null) {
				getCache().set(getCacheName(), "Role:"+partyRolePo.getId(), index);
			}else {
				index = value + 1;
				getCache().set(getCacheName(), "Role:"+partyRolePo.getId(), index);
			}
			// The id is cleared only after the cache key is built, so the copy reaches save
			// without the source's id.
			partyRolePo.setId(null);
			partyRolePo.setName(partyRolePo.getName()+"-副本"+index);
			partyRolePo.setRoleAlias(partyRolePo.getRoleAlias()+"fb"+index);
			this.save(partyRolePo);
		}
	}
}
