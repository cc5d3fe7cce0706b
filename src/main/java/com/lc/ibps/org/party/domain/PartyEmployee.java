/*
 * Manages employee records and everything tied to them: positions, organisation, roles, groups,
 * superiors, lock state and tenant membership. Create and update set the tenant id from the
 * employee's organisation and persist through the inherited DAO. They then keep a party entity row
 * and a unique-key record in step, handing tenant-user work to the SPI user service inline for a
 * single data source or through the disruptor engine otherwise. Relation helpers skip rows that
 * already exist, so a repeated assignment adds nothing. A thread-local ignore flag and the
 * validator's skip flag must be set and cleared around bulk or cross-tenant writes.
 */
package com.lc.ibps.org.party.domain;

import cn.hutool.core.util.PhoneUtil;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.org.constant.GroupStatus;
import com.lc.ibps.api.org.constant.OrgStatus;
import com.lc.ibps.api.org.constant.PartyRelType;
import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.api.org.constant.UserStatus;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.exception.NotRequiredI18nException;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.I18nUtil;
import com.lc.ibps.base.core.util.LogUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.core.util.time.DateUtil;
import com.lc.ibps.base.datasource.dynamic.DbContextHolder;
import com.lc.ibps.base.datasource.util.DbUtil;
import com.lc.ibps.base.db.table.model.DefaultColumn;
import com.lc.ibps.base.db.tenant.utils.TenantQueryUtil;
import com.lc.ibps.base.db.tenant.utils.TenantUtil;
import com.lc.ibps.base.disruptor.engine.DisruptorEngine;
import com.lc.ibps.base.disruptor.model.DisruptorModel;
import com.lc.ibps.base.framework.builder.Builder;
import com.lc.ibps.base.framework.id.UniqueIdUtil;
import com.lc.ibps.base.framework.model.OperatorParamter;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.persistence.entity.PO;
import com.lc.ibps.base.framework.service.ICleanService;
import com.lc.ibps.base.framework.table.model.Column;
import com.lc.ibps.base.framework.validation.impl.UniquePropertyValidation;
import com.lc.ibps.base.framework.validation.impl.UniquePropertyValidator;
import com.lc.ibps.base.saas.constants.TenantUserRel;
import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.cloud.redis.config.AppConfig;
import com.lc.ibps.org.app.domain.Appres;
import com.lc.ibps.org.auth.domain.Resources;
import com.lc.ibps.org.domain.PartySignature;
import com.lc.ibps.org.domain.PartyUserRights;
import com.lc.ibps.org.party.builder.PartyEntityBuilder;
import com.lc.ibps.org.party.builder.PartyRelBuilder;
import com.lc.ibps.org.party.persistence.dao.PartyEmployeeDao;
import com.lc.ibps.org.party.persistence.dao.PartyEmployeeQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;
import com.lc.ibps.org.party.persistence.entity.PartyPositionPo;
import com.lc.ibps.org.party.persistence.entity.PartyRelPo;
import com.lc.ibps.org.party.persistence.entity.PartyUniquePo;
import com.lc.ibps.org.party.persistence.entity.PartyUniqueTbl;
import com.lc.ibps.org.party.persistence.entity.PartyUserGroupPo;
import com.lc.ibps.org.party.persistence.entity.PartyUserLimitPo;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;
import com.lc.ibps.org.party.persistence.entity.PartyUserRolePo;
import com.lc.ibps.org.party.persistence.vo.PartyEmployeeVo;
import com.lc.ibps.org.party.persistence.vo.PartyPositionVo;
import com.lc.ibps.org.party.persistence.vo.PartyRoleVo;
import com.lc.ibps.org.party.persistence.vo.TenantUserRelationVo;
import com.lc.ibps.org.party.repository.PartyEmployeeRepository;
import com.lc.ibps.org.party.repository.PartyEntityRepository;
import com.lc.ibps.org.party.repository.PartyGroupRepository;
import com.lc.ibps.org.party.repository.PartyOrgRepository;
import com.lc.ibps.org.party.repository.PartyPositionRepository;
import com.lc.ibps.org.party.repository.PartyRelRepository;
import com.lc.ibps.org.party.repository.PartyUniqueRepository;
import com.lc.ibps.org.party.repository.PartyUserGroupRepository;
import com.lc.ibps.org.party.repository.PartyUserRepository;
import com.lc.ibps.org.party.repository.PartyUserRoleRepository;
import com.lc.ibps.org.spi.SpiUserService;
import com.lc.ibps.org.spi.SpiUserServiceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.util.Pair;
import org.springframework.stereotype.Service;

@Service
public class PartyEmployee extends AbstractDomainWithAttrHelper<PartyEmployeePo> {
    /**
     * Defaults to true; when true, or whenever tenancy is enabled, init switches the
     * unique-property validator to tenant-scoped checks that query the unique repository through
     * the lambda built there.
     */
    @Value("${com.lc.ibps.org.party.domain.party-employee.custem-validation-enabled:true}")
    private boolean custemValidationEnabled;

    private static final long serialVersionUID = 6583186171870874947L;
    /**
     * Each of these collaborators is filled from the application context by its same-named
     * accessor on first call and is null before that call.
     */
    private PartyEmployeeDao partyEmployeeDao;
    private PartyEmployeeQueryDao partyEmployeeQueryDao;
    private PartyUniqueRepository partyUniqueRepository;
    private PartyEmployeeRepository partyEmployeeRepository;
    private PartyPositionRepository partyPositionRepository;
    private PartyUserRoleRepository partyUserRoleRepository;
    private PartyUserRepository partyUserRepository;
    private PartyEntityRepository partyEntityRepository;
    private PartyRelRepository partyRelRepository;
    private PartyOrgRepository partyOrgRepository;
    private PartyUserGroupRepository partyUserGroupRepository;
    private PartyGroupRepository partyGroupRepository;
    private DisruptorEngine disruptorEngine;
    /**
     * Caches the bean on first call and returns the cached reference afterwards; every accessor
     * below follows the same lazy pattern.
     */
    private PartyEmployeeDao partyEmployeeDao() {
        if (partyEmployeeDao == null) {
            partyEmployeeDao = AppUtil.getBean(PartyEmployeeDao.class);
        }
        return partyEmployeeDao;
    }

    private PartyEmployeeQueryDao partyEmployeeQueryDao() {
        if (partyEmployeeQueryDao == null) {
            partyEmployeeQueryDao = AppUtil.getBean(PartyEmployeeQueryDao.class);
        }
        return partyEmployeeQueryDao;
    }

    private PartyUniqueRepository partyUniqueRepository() {
        if (partyUniqueRepository == null) {
            partyUniqueRepository = AppUtil.getBean(PartyUniqueRepository.class);
        }
        return partyUniqueRepository;
    }

    private PartyEmployeeRepository partyEmployeeRepository() {
        if (partyEmployeeRepository == null) {
            partyEmployeeRepository = AppUtil.getBean(PartyEmployeeRepository.class);
        }
        return partyEmployeeRepository;
    }

    private PartyPositionRepository partyPositionRepository() {
        if (partyPositionRepository == null) {
            partyPositionRepository = AppUtil.getBean(PartyPositionRepository.class);
        }
        return partyPositionRepository;
    }

    private PartyUserRoleRepository partyUserRoleRepository() {
        if (partyUserRoleRepository == null) {
            partyUserRoleRepository = AppUtil.getBean(PartyUserRoleRepository.class);
        }
        return partyUserRoleRepository;
    }

    private PartyUserRepository partyUserRepository() {
        if (partyUserRepository == null) {
            partyUserRepository = AppUtil.getBean(PartyUserRepository.class);
        }
        return partyUserRepository;
    }

    private PartyEntityRepository partyEntityRepository() {
        if (partyEntityRepository == null) {
            partyEntityRepository = AppUtil.getBean(PartyEntityRepository.class);
        }
        return partyEntityRepository;
    }

    private PartyRelRepository partyRelRepository() {
        if (partyRelRepository == null) {
            partyRelRepository = AppUtil.getBean(PartyRelRepository.class);
        }
        return partyRelRepository;
    }

    private PartyOrgRepository partyOrgRepository() {
        if (partyOrgRepository == null) {
            partyOrgRepository = AppUtil.getBean(PartyOrgRepository.class);
        }
        return partyOrgRepository;
    }

    private PartyUserGroupRepository partyUserGroupRepository() {
        if (partyUserGroupRepository == null) {
            partyUserGroupRepository = AppUtil.getBean(PartyUserGroupRepository.class);
        }
        return partyUserGroupRepository;
    }

    private PartyGroupRepository partyGroupRepository() {
        if (partyGroupRepository == null) {
            partyGroupRepository = AppUtil.getBean(PartyGroupRepository.class);
        }
        return partyGroupRepository;
    }

    private DisruptorEngine disruptorEngine() {
        if (disruptorEngine == null) {
            disruptorEngine = AppUtil.getBean(DisruptorEngine.class);
        }
        return disruptorEngine;
    }


    @Resource
    @Lazy
    private PartyEntity partyEntity;
    @Resource
    @Lazy
    private PartyUnique partyUnique;
    @Resource
    @Lazy
    private PartyUserRole partyUserRole;
    @Resource
    @Lazy
    private PartyUserGroup partyUserGroup;
    @Resource
    @Lazy
    private PartyRel partyRel;
    @Resource
    @Lazy
    private PartyAttrValue partyAttrValue;
    @Resource
    @Lazy
    private PartyUserLimit partyUserLimit;
    @Resource
    @Lazy
    private Resources resources;
    @Resource
    @Lazy
    private Appres appres;
    @Resource
    @Lazy
    private PartyUser partyUser;
    @Resource
    @Lazy
    private PartyUserRights partyUserRights;
    @Resource
    @Lazy
    protected AppConfig appConfig;
    @Resource
    @Lazy
    private UniquePropertyValidator uniquePropertyValidator;
    @Resource
    @Lazy
    private PartySignature partySignature;

    /**
     * Resolved through AppUtil at construction rather than injected, so the application context
     * must already be able to supply an ICleanService when this bean is created.
     */
    private ICleanService iCleanService = AppUtil.getBean(ICleanService.class);

    @Override
    protected void init() {
        Column accountColumn = new DefaultColumn("account", "ACCOUNT_", "账号");
        Column wechatColumn = new DefaultColumn("wcAccount", "WC_ACCOUNT_", "企业微信账号");
        Column mobileColumn = new DefaultColumn("mobile", "MOBILE_", "手机号码");
        Column dingTalkColumn = new DefaultColumn("ddAccount", "DD_ACCOUNT_", "钉钉账号");
        Column wechatOpenColumn = new DefaultColumn("wcOpenAccount", "WC_OPEN_ACCOUNT_", "个人微信账号");
        Column qqColumn = new DefaultColumn("qqAccount", "QQ_ACCOUNT_", "qq账号");
        // Six columns are validated for uniqueness: account, mobile and four messaging accounts.
        // Email is copied into the unique record by saveUnique but is not one of the validated
        // columns.
        UniquePropertyValidation validation = new UniquePropertyValidation(this.getClass(), accountColumn, wechatColumn, mobileColumn, dingTalkColumn, wechatOpenColumn, qqColumn);
        getDao().uniquePropertyValidator().setValidation(validation);
        getDao().uniquePropertyValidator().setRepository(partyUniqueRepository());
        ((UniquePropertyValidator) getDao().uniquePropertyValidator()).setSingleUniqueValue(true);
        // When enabled, the validator checks uniqueness within the tenant and replaces its
        // database lookup with the lambda below, for inserts and updates alike.
        if(custemValidationEnabled || TenantUtil.isTenantEnabled()) {
            ((UniquePropertyValidator) getDao().uniquePropertyValidator()).setTenantUnique(true);
            // The validator passes a map holding the employee under "data" and the columns under
            // "uniqueProperties". An empty map or empty employee answers false with an empty
            // payload; otherwise the answer is whether the unique repository already holds a
            // clash, paired with the employee.
            Function<Object, Pair<Boolean, Object>> existInDBExecution  =  map -> {
              if (BeanUtils.isEmpty(map)) {
                  return Pair.of(false, "");
              }
              Map<String, Object> realMap = (Map<String, Object>) map;
              Object po = realMap.get("data");
              if(BeanUtils.isEmpty(po)) {
                  return Pair.of(false, "");
              }
              List<Column> uniqueProperties = (List<Column>)realMap.get("uniqueProperties");
              PartyEmployeePo employeePo = (PartyEmployeePo)po;
              return Pair.of(partyUniqueRepository.isExists(employeePo,uniqueProperties), po);
            };
           ((UniquePropertyValidator) getDao().uniquePropertyValidator()).setExistInDBExecutionForInsert(existInDBExecution);
           ((UniquePropertyValidator) getDao().uniquePropertyValidator()).setExistInDBExecutionForUpdate(existInDBExecution);
        }

    }

    @Override
    public Class<PartyEmployeePo> getPoClass() {
        return PartyEmployeePo.class;
    }

    /**
     * Sets the skip flag on the validator shared by this domain's DAO, so later writes bypass
     * uniqueness checks until removeSkipValidation is called, as the lock methods do in their
     * finally blocks.
     */
    public void setSkipValidation() {
        getDao().uniquePropertyValidator().setSkipValidation();
    }

    @Override
    protected IDao<String, PartyEmployeePo> getInternalDao() {
        return partyEmployeeDao();
    }

    @Override
    protected IQueryDao<String, PartyEmployeePo> getInternalQueryDao() {
        return partyEmployeeQueryDao();
    }

    @Override
    public String getInternalCacheName() {
        return "ibps.party";
    }

    /**
     * Order matters: id, type and path are completed and the tenant id looked up before the row is
     * inserted, and the party entity is built from that finished record so it shares the same id
     * and path.
     */
    @Override
    public void create(PartyEmployeePo po) {
        po = ensureDataIntegrityAtCreate(po);
        setTenantId(po);

        super.create(po);

        PartyEntityPo partyEntityPo = PartyEntityBuilder.buildPartyEntity(po);
        String alias = partyEntityPo.getAlias();
        // An empty alias falls back to the account, so the entity created here has an alias
        // whenever the employee has an account.
        if (StringUtil.isEmpty(alias)) {
            partyEntityPo.setAlias(po.getAccount());
        }
        partyEntity.create(partyEntityPo);

        // With tenancy on, the unique record is written inside saveTenantUserRelationAndUnique on
        // the default data source, either now for a single data source or later on the disruptor
        // thread; without tenancy it is written here unless the thread-local ignore flag is set.
        if (TenantUtil.isTenantEnabled()) {
            // True while saveRelation is copying employees into other tenants, which makes the
            // relation a GUEST link.
            boolean isTenantRelation = TenantContext.isTenantRelation();
            // The relation is saved against the fixed value "-999", not against the tenant id that
            // setTenantId placed on the record.
            String tenantId = "-999";
            if (TenantUtil.isTenantDatasourceSingle()){
                saveTenantUserRelationAndUnique(po, isTenantRelation, tenantId);
            }else {
                saveTenantUserRelationFunction(po, isTenantRelation, tenantId);
            }
        } else {
            if (!isIgnore()) {
                saveUnique(po);
            }
        }
    }

    /**
     * Copies the tenant id of the employee's organisation. A blank organisation id, or one that
     * finds no organisation, gives "-999". Example: groupID "o1" whose organisation has tenant
     * "t7" gives tenantId "t7".
     */
    private void setTenantId(PartyEmployeePo po) {
        String orgId = po.getGroupID();
        String tenantId = "-999";
        if (StringUtil.isNotEmpty(orgId)) {
            PartyOrgPo org = partyOrgRepository().get(orgId);
            if (BeanUtils.isNotEmpty(org)) {
                tenantId = org.getTenantId();
            }
        }
        po.setTenantId(tenantId);
    }

    /**
     * Defers the tenant-relation save to the disruptor: the event carries the employee, the
     * relation flag, the tenant id and the caller's logging MDC, and the handler sets the tenant
     * context before reusing the synchronous method.
     */
    private void saveTenantUserRelationFunction(PartyEmployeePo po, boolean isTenantRelation, String tenantId) {
        DisruptorModel<ExecutionVo> model = new DisruptorModel<>();
        Function<ExecutionVo, Void> execution = (vo) -> {
            if (BeanUtils.isEmpty(vo)) {
                return null;
            }
            // The handler sets the tenant id captured at publish time; vo.getTenantId() carries
            // the same value because the event was built from it.
            TenantContext.setTenantId(tenantId);
            saveTenantUserRelationAndUnique(vo.getPo(), vo.isTenantRelation(), vo.getTenantId());
            return null;
        };
        model.setContext(LogUtil.getMDC());
        model.setExecution(execution);
        ExecutionVo vo = new ExecutionVo(po, isTenantRelation, tenantId);
        model.setExecutionInput(vo);
        disruptorEngine().publishEvent(model);
    }

    /**
     * 已经存在的手机号码不在进行加密
     */
    public void encryptMobiles(){
        // 1. 获得所有的手机号码
        List<PartyEmployeePo> list = partyEmployeeRepository().findByMobile();
        // 2. 获得合法的手机号码，未加密的手机号码是合法的
        List<PartyEmployeePo> plainMobileEmployees = list.stream().filter(partyEmployeePo -> PhoneUtil.isPhone(partyEmployeePo.getMobile())).collect(Collectors.toList());

        // Encryption only changes the in-memory records; nothing reaches the database until
        // updateMobiles runs over the filtered list.
        for (PartyEmployeePo partyEmployeePo : plainMobileEmployees) {
            partyEmployeePo.encryptMobile();
        }

        // Writes and evicts one record at a time, so the number of statements grows with the
        // number of plaintext mobiles found.
        updateMobiles(plainMobileEmployees);
    }

    /**
     * 只对已加密的手机号码进行解密
     */
    public void decryptMobiles(){
        // 1. 获得所有的手机号码
        List<PartyEmployeePo> list = partyEmployeeRepository().findByMobile();
        // 2. 获得已加密的手机号码，已加密的手机号码不是合法的手机号码
        List<PartyEmployeePo> encryptedMobileEmployees = list.stream().filter(partyEmployeePo -> !PhoneUtil.isPhone(partyEmployeePo.getMobile())).collect(Collectors.toList());

        // Records whose mobile fails PhoneUtil.isPhone are taken to be encrypted and are decrypted
        // in memory before the write.
        for (PartyEmployeePo partyEmployeePo : encryptedMobileEmployees) {
            partyEmployeePo.decryptMobile();
        }

        updateMobiles(encryptedMobileEmployees);
    }

    /**
     * Uses the DAO's named "updateMobile" statement for each record, then evicts its id through
     * the overridden evict below, which also clears the resource and app-resource caches for every
     * record.
     */
    private void updateMobiles(List<PartyEmployeePo> list) {
        for (PartyEmployeePo partyEmployeePo : list) {
            getDao().updateByKey("updateMobile", partyEmployeePo);
            evict(partyEmployeePo.getId());
        }
    }

    /**
     * Event payload for saveTenantUserRelationFunction: the employee, whether the relation is to
     * be saved with the GUEST type, and the tenant id.
     */
    public static class ExecutionVo {
        private PartyEmployeePo po;
        private boolean isTenantRelation;
        private String tenantId;

        public ExecutionVo(){

        }

        public ExecutionVo(PartyEmployeePo po, boolean isTenantRelation, String tenantId){
            this();
            this.po = po;
            this.isTenantRelation = isTenantRelation;
            this.tenantId = tenantId;
        }

        public PartyEmployeePo getPo() {
            return po;
        }

        public void setPo(PartyEmployeePo po) {
            this.po = po;
        }

        public boolean isTenantRelation() {
            return isTenantRelation;
        }

        public void setTenantRelation(boolean tenantRelation) {
            isTenantRelation = tenantRelation;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }
    }

    /**
     * Switches to the default data source with tenant filtering ignored, asks the SPI user service
     * to link the account to tenantId, then writes the unique record unless the ignore flag is
     * set. The finally block restores the tenant's data source and clears the ignore even when a
     * step throws, so the thread is not left on the default source.
     */
    private void saveTenantUserRelationAndUnique(PartyEmployeePo po, boolean isTenantRelation, String tenantId) {
        try{
            SpiUserService service =  SpiUserServiceUtil.load();
            TenantContext.ignore();
            DbContextHolder.setDefaultDataSource();
            OperatorParamter[] operatorParamters = null;
            // For a tenant-relation copy the link is typed GUEST; otherwise the parameter array
            // stays null.
            if (isTenantRelation){
                operatorParamters = OperatorParamter.Builder.create()
                        .add("relType", TenantUserRel.GUEST.getValue())
                        .build();
            }
            service.saveTenantUserRelation(tenantId,po.getAccount(),operatorParamters);
            if (!isIgnore()){
                saveUnique(po);
            }
        }catch (Exception e){
            // Any failure, including checked exceptions from the SPI call, is rethrown wrapped in
            // BaseException.
            throw new BaseException(e);
        }finally {
            DbContextHolder.setDataSource(TenantContext.getTenantDsAlias(), DbUtil.getCurDBtype());
            TenantContext.clearIgnore();
        }

    }

    /**
     * Copies the employee's unique-key fields into a unique record under the same id; this same
     * save is used from create, from updateInternal without tenancy and from updateEmployee with
     * tenancy.
     */
    private void saveUnique(PartyEmployeePo po) {
        PartyUniquePo partyUniquePo = new PartyUniquePo();
        partyUniquePo.setId(po.getId());
        partyUniquePo.setAccount(po.getAccount());
        partyUniquePo.setEmail(po.getEmail());
        partyUniquePo.setMobile(po.getMobile());
        partyUniquePo.setWcAccount(po.getWcAccount());
        partyUniquePo.setQqAccount(po.getQq());
        partyUniquePo.setDdAccount(po.getDdAccount());
        partyUniquePo.setWcOpenAccount(po.getWcOpenAccount());
        partyUnique.save(partyUniquePo);
    }

    /**
     * Builds every unique record first, then saves them one by one; recovery calls it after its
     * batch status update.
     */
    private void saveBatchUnique(List<PartyEmployeePo> employees) {
        List<PartyUniquePo> partyUniquePos = new ArrayList<>();
        for(PartyEmployeePo employeePo : employees) {
            partyUniquePos.add(Builder.of(PartyUniquePo::new)
                    .with(PartyUniqueTbl::setId, employeePo.getId())
                    .with(PartyUniqueTbl::setAccount,employeePo.getAccount())
                    .with(PartyUniqueTbl::setEmail, employeePo.getEmail())
                    .with(PartyUniqueTbl::setMobile, employeePo.getMobile())
                    .with(PartyUniqueTbl::setWcAccount, employeePo.getWcAccount())
                    .with(PartyUniqueTbl::setQqAccount, employeePo.getQqAccount())
                    .with(PartyUniqueTbl::setDdAccount, employeePo.getDdAccount())
                    .with(PartyUniqueTbl::setWcOpenAccount, employeePo.getWcOpenAccount())
                    .build());
        }
        for(PartyUniquePo partyUniquePo : partyUniquePos) {
            partyUnique.save(partyUniquePo);
        }

    }

    /**
     * Runs for each single-record update: recomputes the tenant id from the organisation,
     * persists, then refreshes or rebuilds the party entity. The entity is read between
     * setForUpdate and removeForUpdate, so the flag only affects that single get.
     */
    @Override
    protected void updateInternal(PartyEmployeePo po) {
        setTenantId(po);

        super.updateInternal(po);
        partyEntityRepository().setForUpdate();
        PartyEntityPo entityPo = partyEntityRepository().get(po.getId());
        partyEntityRepository().removeForUpdate();
        // A missing entity is rebuilt from the employee after completing id and path, so an update
        // can restore an employee that lacks its entity row; otherwise only name, alias (set to
        // the account) and tenant id are copied onto the existing entity.
        if (BeanUtils.isEmpty(entityPo)) {
            po = ensureDataIntegrityAtCreate(po);
            entityPo = PartyEntityBuilder.buildPartyEntity(po);
            partyEntity.create(entityPo);
        } else {
            entityPo.setName(po.getName());
            entityPo.setAlias(po.getAccount());
            entityPo.setTenantId(po.getTenantId());
            partyEntity.update(entityPo);
        }
        // With tenancy on and propagation not stopped, the change goes to the SPI user service for
        // the current tenant, inline for a single data source or through the disruptor otherwise.
        // With propagation stopped, nothing further is written, the unique record included.
        if (TenantUtil.isTenantEnabled()) {
            if (!TenantContext.isStopPropagation()) {
                String tenantId = TenantContext.getCurrentTenantId();
                if (TenantUtil.isTenantDatasourceSingle()){
                    updateEmployee(po);
                }else {
                    updateEmployeeFunction(po, tenantId);
                }
            }
        } else {
            saveUnique(po);
        }
    }

    /**
     * Publishes the update as a disruptor event, capturing the current tenant id now so the
     * handler can restore it on the disruptor thread before calling updateEmployee.
     */
    private void updateEmployeeFunction(PartyEmployeePo po, String tenantId) {
        DisruptorModel<PartyEmployeePo> model = new DisruptorModel<>();
        Function<PartyEmployeePo, Void> execution = (vo) -> {
            if (BeanUtils.isEmpty(vo)) {
                return null;
            }
            TenantContext.setTenantId(tenantId);
            updateEmployee(po);
            return null;
        };
        model.setContext(LogUtil.getMDC());
        model.setExecution(execution);
        model.setExecutionInput(po);
        disruptorEngine().publishEvent(model);

    }

    /**
     * Sends the profile fields as named parameters to the SPI user service for the current tenant,
     * then rewrites the unique record on the default data source with tenant filtering ignored;
     * finally restores the tenant data source and clears the ignore whether or not the save
     * failed.
     */
    private void updateEmployee(PartyEmployeePo po) {
        OperatorParamter[] operatorParamters = OperatorParamter.Builder.create()
                .add("address", po.getAddress())
                .add("email", po.getEmail())
                .add("mobile", po.getMobile())
                .add("name", po.getName())
                .add("photo", po.getPhoto())
                .add("profile", po.getProfile())
                .add("qq", po.getQq())
                .add("status", po.getStatus())
                .add("wcAccount", po.getWcAccount())
                .build();
        SpiUserService service = SpiUserServiceUtil.load();
        if (!GroupStatus.DELETED.getValue().equals(po.getStatus())) {//已删除状态时跳过
            service.updateEmployeeForTenant(TenantContext.getCurrentTenantId(), po.getId(), operatorParamters);
        }
        try {
            TenantContext.ignore();
            DbContextHolder.setDefaultDataSource();
            saveUnique(po);
        } catch (Exception e) {
            throw new BaseException(e);
        } finally {
            DbContextHolder.setDataSource(TenantContext.getTenantDsAlias(), DbUtil.getCurDBtype());
            TenantContext.clearIgnore();
        }
    }

    /**
     * Soft delete: each found employee gets deleted status with organisation and positions
     * cleared, loses its roles, groups, relations and attribute values, and is written back with
     * update. Ids that find no employee are skipped without error.
     */
    public void removeByIds(String... aryIds) {
        for (int i = 0; i < aryIds.length; i++) {
            partyEmployeeRepository().setForUpdate();
            PartyEmployeePo po = partyEmployeeRepository().get(aryIds[i]);
            partyEmployeeRepository().removeForUpdate();
            if (!BeanUtils.isEmpty(po)) {
                po.setStatus(GroupStatus.DELETED.getValue());

                po.setGroupID("");
                po.setPositions("");

                partyUserRole.deleteByUserId(aryIds[i]);
                partyUserGroup.deleteByUserId(aryIds[i]);
                partyRel.deleteByMainOrSubPid(aryIds[i], aryIds[i]);
                partyAttrValue.deleteByEntityId(aryIds[i]);
                update(po);

                // The tenant relation is removed only with tenancy on, propagation not stopped and
                // a provider other than "ibps-usercenter-provider"; the unique record is deleted
                // when tenancy is off or that provider is current. With tenancy on, propagation
                // stopped and another provider, neither happens.
                if (TenantUtil.isTenantEnabled() && !TenantContext.isStopPropagation() && !"ibps-usercenter-provider".equals(TenantUtil.getProviderId())) { //如果启用租户隔离，删除租户用户关系
                    String tenantId = TenantContext.getCurrentTenantId();
                    if (TenantUtil.isTenantDatasourceSingle()){
                        removeTenantUserRelation(tenantId,aryIds[i]);
                    }else {
                        removeTenantUserRelationFunction(i, tenantId, aryIds);
                    }
                } else if(!TenantUtil.isTenantEnabled() || "ibps-usercenter-provider".equals(TenantUtil.getProviderId())){
					partyUnique.delete(po.getId());
				}
            }
        }
    }

    /**
     * The event records the caller's tenant data-source alias, so the handler can move the
     * disruptor thread onto the same data source before removing the relation. Only element i of
     * aryIds is sent.
     */
    private void removeTenantUserRelationFunction(int i, String tenantId, String... aryIds) {
        DisruptorModel<ExecutionRemoveVo> model = new DisruptorModel<>();
        Function<ExecutionRemoveVo, Void> execution = (vo) -> {
            if (BeanUtils.isEmpty(vo)) {
                return null;
            }
            TenantContext.setTenantId(tenantId);
            TenantContext.setTenantDsAlias(vo.getDsAlias());
            DbContextHolder.setDataSource(vo.getDsAlias(), DbUtil.getCurDBtype());
            removeTenantUserRelation(vo.getTenantId(), vo.getUserId());
            return null;
        };
        model.setContext(LogUtil.getMDC());
        model.setExecution(execution);
        ExecutionRemoveVo vo = new ExecutionRemoveVo(tenantId, aryIds[i],TenantContext.getTenantDsAlias());
        model.setExecutionInput(vo);
        disruptorEngine().publishEvent(model);
    }

    private void removeTenantUserRelation(String tenantId, String id) {
        SpiUserService service =  SpiUserServiceUtil.load();
        service.removeTenantUserRelation(tenantId,id);
    }

    /**
     * Event payload for removeTenantUserRelationFunction: tenant id, user id and the data-source
     * alias active when the event was published.
     */
    public static class ExecutionRemoveVo {
        private String tenantId;
        private String userId;
        private String dsAlias;

        public ExecutionRemoveVo(){

        }

        public ExecutionRemoveVo(String tenantId, String userId,String dsAlias){
            this();
            this.tenantId = tenantId;
            this.userId = userId;
            this.dsAlias = dsAlias;
        }



        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getDsAlias() {
            return dsAlias;
        }

        public void setDsAlias(String dsAlias) {
            this.dsAlias = dsAlias;
        }
    }

    /**
     * Order matters: the id is settled first so positions, user, roles, attributes, groups,
     * visibility rules and signature all link to it, and positions are assigned before create
     * because addPositionInfo only sets the positions string on po, which create then inserts. A
     * vo without a user throws OrgException from createUser after the employee and entity are
     * already written.
     */
    public void createByCascade(PartyEmployeeVo vo, PartyEmployeePo po) {
        // 未指定主键时生成主键
        po.setId(StringUtil.isNotBlank(po.getId()) ? po.getId() : UniqueIdUtil.getId());
        // 岗位
        this.assignPosition(vo.getPositionVoList(), po);
        // 人员
        this.create(po);
        // 用户
        this.createUser(vo.getUser(), po);
        // 角色
        this.assignUserRoleRel(vo.getRoleVoList(), false, po);
        // 属性
        this.addAttr(vo.getAttrValueVoList(),po);
        // 分组
        this.addGroup(vo.getUserGroupPoList(), po);
        // 人员可见性规则
        this.partyUserRights.createUserRights(vo.getUserRightsPoList(), po.getId());

        this.partySignature.createSignature(vo.getSignature(), po.getId(), "picture");
    }

    /**
     * Follows the createByCascade order, but roles and groups are replaced rather than added:
     * assignUserRoleRel runs with reset true and updateGroup deletes existing group links first.
     * The positions string is set on po before update writes it.
     */
    public void updateByCascade(PartyEmployeeVo vo, PartyEmployeePo po) {
        // 岗位
        this.assignPosition(vo.getPositionVoList(), po);
        // 更新人员信息
        this.update(po);
        // 更新用户信息
        this.updateUser(vo.getUser(), po);
        // 更新角色
        this.assignUserRoleRel(vo.getRoleVoList(), true, po);
        // 更新属性信息
        this.updateAttr(vo.getAttrValueVoList(),po);
        //更新分组
        this.updateGroup(vo.getUserGroupPoList(), po);
        // 人员可见性规则
        this.partyUserRights.updateUserRights(vo.getUserRightsPoList(), po.getId());
        this.partySignature.updateSignature(vo.getSignature(), po.getId(), "picture");
    }

    /**
     * Delegates entirely to removeByIds, which already removes roles, groups, relations and
     * attribute values.
     */
    public void removeCascadeByIds(String... aryIds) {
        this.removeByIds(aryIds);
    }

    /**
     * Removes the same links as removeByIds and then deletes the party entity rows, but leaves the
     * employee record and its unique record in place.
     */
    public void removeRelByIds(String... aryIds) {
        for (String id : aryIds) {
            partyUserRole.deleteByUserId(id);
            partyUserGroup.deleteByUserId(id);
            partyRel.deleteByMainOrSubPid(id, id);
            partyAttrValue.deleteByEntityId(id);
        }

        partyEntity.deleteByIds(aryIds);
    }

    /**
     * 设置人员岗位信息
     *
     * @param data
     */
    private void addPositionInfo(PartyEmployeePo data, String userId, String[] posIds) {
        // When a record is passed in, only its positions field is set and the caller must persist
        // it, as createByCascade does through create; when none is passed, the employee is loaded
        // by userId and updated here. The array replaces earlier positions, e.g. [p1, p2] gives
        // "p1,p2".
        boolean isEmpty = false;
        if(BeanUtils.isEmpty(data)) {
            isEmpty = true;
            partyEmployeeRepository().setForUpdate();
            data = partyEmployeeRepository().get(userId);
            partyEmployeeRepository().removeForUpdate();
        }

        if (BeanUtils.isEmpty(data)) {
            return;
        }

        data.setPositions(StringUtil.join(posIds, ","));
        if(isEmpty) {
            this.update(data);
        }
    }

    /**
     * 分配人员到岗位
     *
     * @param posId
     * @param userIds
     */
    public void addUsertoPos(String posId, String[] userIds) {
        // Appends posId to each employee's comma-separated positions unless already listed; empty
        // positions become just posId. Example: "p1,p2" plus p3 gives "p1,p2,p3", while adding p2
        // leaves the record unwritten. Only the positions string changes; no position relation
        // rows are created here.
        for (String userId : userIds) {
            String newPositions = posId;
            partyEmployeeRepository().setForUpdate();
            PartyEmployeePo po = partyEmployeeRepository().get(userId);
            partyEmployeeRepository().removeForUpdate();
            if (!BeanUtils.isEmpty(po)) {
                if (StringUtil.isNotBlank(po.getPositions())) {
                    List<String> positions = new ArrayList<>(
                            Arrays.asList(po.getPositions().split(",")));
                    if (positions.contains(posId)) {
                        continue;
                    } else {
                        newPositions = StringUtil.build(po.getPositions(), ",", posId);
                    }
                }
                po.setPositions(newPositions);
                this.update(po);
            }
        }
    }

    /**
     * 从岗位删除人员
     *
     * @param posId
     * @param aryIds
     */
    public void removePositionInfo(String posId, String[] aryIds) {
        // removePosInfo takes the user id first and the position second, the reverse of this
        // method's parameters.
        for (String id : aryIds) {
            this.removePosInfo(id, posId);
        }
    }

    /**
     * 设置人员所属组织
     *
     * @param orgId
     * @param aryIds
     */
    public void addOrgInfo(String orgId, String[] aryIds) {
        // Sets the organisation on each existing employee, then moves the entity, user and
        // employee rows of every listed id to the organisation's tenant in bulk. Each single
        // update already recomputes the employee's tenant id from the organisation through
        // setTenantId.
        for (String userId : aryIds) {
            partyEmployeeRepository().setForUpdate();
            PartyEmployeePo po = partyEmployeeRepository().get(userId);
            partyEmployeeRepository().removeForUpdate();
            if (!BeanUtils.isEmpty(po)) {
                po.setGroupID(orgId);
                this.update(po);
            }
        }

        // When the organisation is not found, the bulk step is skipped and the records keep the
        // "-999" that setTenantId gave them during each update.
        PartyOrgPo org = partyOrgRepository().get(orgId);
        if (BeanUtils.isNotEmpty(org)) {
            updateTenantIdByIds(Arrays.asList(aryIds), org.getTenantId());
        }
    }

    /**
     * 从组织中移除人员
     *
     * @param orgId
     * @param aryIds
     */
    public void removeOrgInfo(String orgId, String[] aryIds) {
        // Clears each employee's organisation, relations and organisation roles, then resets the
        // tenant ids of every listed id to "-999" in bulk, whether or not the employee was found.
        for (int i = 0; i < aryIds.length; i++) {
            this.removeOrgInfo(aryIds[i], orgId);
        }
        updateTenantIdByIds(Arrays.asList(aryIds), "-999");
    }

    /**
     * 为用户分配主岗位
     *
     * @param posId
     * @param userId
     */
    public void assignMainPost(String posId, String userId) {
        // 如果此人已有主岗，则先删除
        partyRel.deleteByMSB(null, userId, PartyRelType.MAIN_POST);
        // 为用户分配主岗
        this.savePartyRel(posId, PartyType.POSITION, userId, PartyType.EMPLOYEE, PartyRelType.MAIN_POST);
    }

    /**
     * 删除指定岗位中的主岗信息
     *
     * @param posId
     * @param userId
     */
    public void removeMainPost(String posId, String userId) {
        partyRel.deleteByMSB(posId, userId, PartyRelType.MAIN_POST);
    }

    /**
     * 为用户分配负责人岗位
     *
     * @param posId
     * @param userId
     */
    public void assignPrincipal(String posId, String userId) {
        // Unlike assignMainPost, existing principal links are not removed first, so a user can
        // hold principal links to several positions.
        this.savePartyRel(posId, PartyType.POSITION, userId, PartyType.EMPLOYEE, PartyRelType.PRINCIPAL);
    }

    /**
     * 删除负责人岗位
     *
     * @param posId
     * @param userId
     */
    public void removePrincipal(String posId, String userId) {
        partyRel.deleteByMSB(posId, userId, PartyRelType.PRINCIPAL);
    }

    /**
     * 增加管理者
     *
     * @param orgId
     * @param userIdArr
     */
    public void addManager(String orgId, String[] userIdArr) {
        // savePartyRel skips pairs already linked as ORG_MANAGER, so repeating the call adds no
        // duplicate rows.
        for (String subPid : userIdArr) {
            this.savePartyRel(orgId, PartyType.ORG, subPid, PartyType.EMPLOYEE, PartyRelType.ORG_MANAGER);
        }
    }

    /**
     * 移除管理者
     *
     * @param orgId
     * @param aryIds
     */
    public void removeManager(String orgId, String[] aryIds) {
        for (String subPid : aryIds) {
            partyRel.deleteByMSB(orgId, subPid, PartyRelType.ORG_MANAGER);
        }
    }

    /**
     * 增加下属
     *
     * @param id
     * @param relIds
     */
    public void addUnder(String id, String[] relIds) {
        // A blank superior id or an empty list of subordinates does nothing.
        if (StringUtil.isEmpty(id)) {
            return;
        }
        if (BeanUtils.isEmpty(relIds)) {
            return;
        }

        List<String> superiorUserIds = new ArrayList<>();
        List<PartyEmployeePo> superiorList = new ArrayList<>();
        for (PartyEmployeePo po : partyEmployeeRepository().findSuperiors(id)) {
            superiorUserIds.add(po.getId());
            superiorList.add(po);
        }

        // 逐级向上收集所有上级，避免形成循环的上下级关系
        List<PartyEmployeePo> moreSuperiors;
        // Walks up the chain round by round: each round looks up the superiors of the previous
        // round and keeps only unseen ids, so the loop ends even when the links form a cycle.
        // Example: A under B and B under C; for addUnder(A, [C]) the set becomes {B, C}, so C is
        // refused as A's subordinate.
        while(BeanUtils.isNotEmpty(superiorList)) {
            moreSuperiors = new ArrayList<>();
            for (PartyEmployeePo po : superiorList) {
                List<PartyEmployeePo> moreSuperiorList = partyEmployeeRepository().findSuperiors(po.getId());
                for(PartyEmployeePo superior : moreSuperiorList) {
                    if(superiorUserIds.contains(superior.getId())) {
                        continue;
                    }
                    superiorUserIds.add(superior.getId());
                    moreSuperiors.add(superior);
                }
            }
            superiorList = moreSuperiors;
        }

        // A candidate is skipped when the UNDER link already exists or when it is one of id's
        // superiors, found by the walk above.
        for (String subPid : relIds) {
            PartyRelPo rel = partyRelRepository().getByMainIdSubIdBiz(id, subPid, PartyRelType.UNDER);
            if (BeanUtils.isNotEmpty(rel)) {
                continue;
            }
            if(superiorUserIds.contains(subPid)) {
                continue;
            }
            this.savePartyRel(id, PartyType.EMPLOYEE, subPid, PartyType.EMPLOYEE, PartyRelType.UNDER);
        }
    }

    /**
     * 移除下属
     *
     * @param id
     * @param aryIds
     */
    public void removeUnder(String id, String[] aryIds) {
        for (String subPid : aryIds) {
            partyRel.deleteByMSB(id, subPid, PartyRelType.UNDER);
        }
    }

    /**
     * 添加人员角色
     *
     * @param roles
     */
    public void addRole(String userId, String roles) {
        // Unknown users are ignored; empty entries such as the middle one in "r1,,r2" are skipped.
        // Each role gets a user-role row and a ROLE to EMPLOYEE USER_ROLE relation, each written
        // only when absent.
        PartyEmployeePo po = partyEmployeeRepository().get(userId);
        if (BeanUtils.isEmpty(po)) {
            return;
        }
        String[] roleIds = roles.split(",");
        for (String id : roleIds) {
            if (StringUtil.isEmpty(id)) {
                continue;
            }

            // 用户角色关联
            this.saveUserRole(userId, id);

            // 角色与用户关联
            this.savePartyRel(id, PartyType.ROLE, userId, PartyType.EMPLOYEE, PartyRelType.USER_ROLE);
        }
    }

    /**
     * 添加岗位
     *
     * @param userId
     * @param posIds
     */
    public void addPosition(String userId, String posIds, PartyEmployeePo po) {
        // A blank user or position list returns early, so an empty list from assignUserPosRel
        // leaves the positions string unchanged.
        if (StringUtil.isBlank(userId)) {
            return;
        }

        if (StringUtil.isBlank(posIds)) {
            return;
        }
        // 增加人员岗位信息
        this.addPositionInfo(po, userId, posIds.split(","));
    }

    /**
     * 添加组织 增加用户机构信息
     *
     * @param userId
     * @param orgId
     */
    public void addOrg(String userId, String orgId) {
        // userId may hold several comma-separated ids, each moved into orgId through addOrgInfo.
        if (StringUtil.isBlank(userId)) {
            return;
        }

        if (StringUtil.isBlank(orgId)) {
            return;
        }
        // 增加用户机构信息
        this.addOrgInfo(orgId, userId.split(","));
    }

    /**
     * Each id is linked only when the group exists and the user is not yet a member, so an id
     * repeated in the list yields one link; unknown users do nothing.
     */
    public void addGroup(String userId, String groups) {
        PartyEmployeePo po = partyEmployeeRepository().get(userId);
        if (BeanUtils.isEmpty(po)) {
            return;
        }
        String[] groupIds = groups.split(",");

        PartyUserGroupPo userGroupPo = null;
        for (String id : groupIds) {
            if(BeanUtils.isEmpty(partyGroupRepository().get(id))) {
                continue;
            }
            if(BeanUtils.isNotEmpty(partyUserGroupRepository().getByUGId(userId,id))) {
                continue;
            }

            // 用户分组关联
            userGroupPo = new PartyUserGroupPo();
            userGroupPo.setUserId(userId);
            userGroupPo.setGroupId(id);
            partyUserGroup.create(userGroupPo);
        }
    }

    /**
     * 移除角色
     *
     * @param roles
     */
    public void removeRole(String userId, String roles) {
        // Removes both links that addRole writes: the user-role row and the USER_ROLE relation;
        // empty entries in the comma list are skipped.
        PartyEmployeePo po = partyEmployeeRepository().get(userId);
        if (BeanUtils.isEmpty(po)) {
            return;
        }

        String[] roleIds = roles.split(",");
        for (String id : roleIds) {
            if (StringUtil.isEmpty(id)) {
                continue;
            }

            // 移除用户与角色的关联
            partyUserRole.deleteByURID(userId, id);
            // 移除角色与用户的关联
            partyRel.deleteByMSB(id, userId, PartyRelType.USER_ROLE);
        }
    }

    /**
     * 删除岗位
     *
     * @param posIds
     */
    public void removePosInfo(String userId, String posIds) {
        // posIds is a comma list. Example: positions "p1,p2,p3" minus "p2" leaves "p1,p3". After
        // the string is rewritten, roles attached to each removed position are taken from the user
        // with removeRole.
        partyEmployeeRepository().setForUpdate();
        PartyEmployeePo po = partyEmployeeRepository().get(userId);
        partyEmployeeRepository().removeForUpdate();
        if (BeanUtils.isEmpty(po)) {
            return;
        }
        if (BeanUtils.isEmpty(po.getPositions())) {
            return;
        }
        List<String> positionIds = new ArrayList<>(Arrays.asList(po.getPositions().split(",")));
        List<String> removedIds = new ArrayList<>(Arrays.asList(posIds.split(",")));

        positionIds.removeAll(removedIds);
        String remainingPositions = StringUtil.join(positionIds, ",");

        // 删除岗位和人员的关联
        this.partyRel.deleteByMainAndSubPid(posIds, userId);

        po.setPositions(remainingPositions);
        this.update(po);

        // 移除角色与用户的关联
        for (String posId : removedIds) {
            // Positions that no longer exist, or carry no related roles, are passed over.
            PartyPositionPo posPo = partyPositionRepository().get(posId);
            if (!BeanUtils.isEmpty(posPo) && !StringUtil.isBlank(posPo.getRelRoles())) {
                removeRole(userId, posPo.getRelRoles());
            } else {
                continue;
            }
        }
    }

    /**
     * 删除该人员的组织信息
     *
     * @param userId
     */
    public void removeOrgInfo(String userId, String orgId) {
        // Clears the organisation, deletes every relation where the user is the main or sub party,
        // then removes the roles attached to the organisation; an unknown user returns before any
        // change.
        partyEmployeeRepository().setForUpdate();
        PartyEmployeePo po = partyEmployeeRepository().get(userId);
        partyEmployeeRepository().removeForUpdate();
        if (BeanUtils.isEmpty(po)) {
            return;
        }

        po.setGroupID("");
        this.update(po);

        // 删除人员的所有关联关系
        this.removeRel(po.getId());

        // Organisation roles are removed only when the organisation still exists and lists at
        // least one role id.
        PartyOrgPo orgPo = partyOrgRepository().get(orgId);
        if (!BeanUtils.isEmpty(orgPo) && !StringUtil.isBlank(orgPo.getRoleIDs())) {
            removeRole(userId, orgPo.getRoleIDs());
        } else {
            return;
        }
    }

    /**
     * 删除人员作为主方或从方的所有关联关系
     *
     * @param userId
     */
    public void removeRel(String userId) {
        // Deletes the matching relations one at a time through the partyRel domain rather than in
        // a single bulk statement.
        List<PartyRelPo> relList = partyRelRepository().findByMainPidOrSubPid(userId, userId);
        if (BeanUtils.isNotEmpty(relList)) {
            for (PartyRelPo relPo : relList) {
                this.partyRel.delete(relPo.getId());
            }
        }
    }

    /**
     * Unknown users are ignored and empty entries in the comma list are skipped.
     */
    public void removeGroup(String userId, String groups) {
        PartyEmployeePo po = partyEmployeeRepository().get(userId);
        if (BeanUtils.isEmpty(po)) {
            return;
        }

        String[] groupIds = groups.split(",");
        for (String id : groupIds) {
            if (StringUtil.isEmpty(id)) {
                continue;
            }
            // 移除用户与分组的关联
            partyUserGroup.deleteByUGId(userId, id);
        }
    }

    private void addGroup(List<PartyUserGroupPo> userGroupPoList, PartyEmployeePo po){
        if (BeanUtils.isEmpty(userGroupPoList)) {
            return;
        }

        for(PartyUserGroupPo userGroupPo : userGroupPoList){
            // 用户分组关联
            userGroupPo.setUserId(po.getId());
            // a new id on every write, so each tenant's copy gets its own link
            userGroupPo.setId(null);
        }

        // The batch is written without checking for existing membership; it is reached from
        // createByCascade for a new employee and from updateGroup after the old links are deleted.
        partyUserGroup.createBatch(userGroupPoList);
    }

    /**
     * Existing links are deleted even when the new list is empty, so an empty list removes the
     * employee from all groups.
     */
    private void updateGroup(List<PartyUserGroupPo> userGroupPoList, PartyEmployeePo po){
        partyUserGroup.deleteByUserId(po.getId());
        if (BeanUtils.isEmpty(userGroupPoList)) {
            return;
        }
        addGroup(userGroupPoList, po);
    }

    /**
     * 用户分配主岗， 负责人岗位
     *
     * @param positionVoList
     *            岗位列表
     * @param po
     *            人员对象
     */
    private void assignPosition(List<PartyPositionVo> positionVoList, PartyEmployeePo po) {
        // An empty list returns before any change, so existing position relations and the
        // positions string stay as they were.
        if (BeanUtils.isEmpty(positionVoList)) {
            return;
        }
        this.assignUserPosRel(po.getId(), positionVoList, po);
    }

    /**
     * 创建用户
     *
     * @param user
     * @param po
     */
    private void createUser(PartyUserPo user, PartyEmployeePo po) {
        // The user row takes the employee's id and tenant id; missing user data throws
        // OrgException.
        if (BeanUtils.isEmpty(user)) {
            throw new OrgException(I18nUtil.getMessage("com.lc.ibps.org.party.domain.PartyEmployee.createUser.ex"));
        }
        user.setId(po.getId());
        user.setTenantId(po.getTenantId());
        partyUser.create(user);
    }

    /**
     * 更新用户
     *
     * @param user
     * @param po
     */
    private void updateUser(PartyUserPo user, PartyEmployeePo po) {
        // Uses the same message key as createUser when the user data is missing.
        if (BeanUtils.isEmpty(user)) {
            throw new OrgException(I18nUtil.getMessage("com.lc.ibps.org.party.domain.PartyEmployee.createUser.ex"));
        }
        user.setId(po.getId());
        user.setTenantId(po.getTenantId());
        partyUser.update(user);
    }


    /**
     * 更新用户岗位关联数据
     */
    private void assignUserPosRel(String userId, List<PartyPositionVo> positionVoList, PartyEmployeePo po) {
        // For each position, MAIN_POST and PRINCIPAL links are added or deleted to match its
        // flags, and only ids of positions that exist are joined into the positions string.
        // Example: [p1 marked main, p2 not found, p3] gives "p1,p3" with a MAIN_POST link for p1;
        // p2's flags are still applied to the relations.
        StringBuilder posIds = new StringBuilder();
        for (PartyPositionVo positionVo : positionVoList) {
            // 1.主岗位
            if (positionVo.getIsMainPost()) {
                this.savePartyRel(positionVo.getId(), PartyType.POSITION, userId, PartyType.EMPLOYEE,PartyRelType.MAIN_POST);
            } else {
                partyRel.deleteByMSB(positionVo.getId(), userId, PartyRelType.MAIN_POST);
            }

            // 2.负责人岗位
            if (positionVo.getIsPrincipal()) {
                this.savePartyRel(positionVo.getId(), PartyType.POSITION, userId, PartyType.EMPLOYEE,PartyRelType.PRINCIPAL);
            } else {
                partyRel.deleteByMSB(positionVo.getId(), userId, PartyRelType.PRINCIPAL);
            }

            if (BeanUtils.isEmpty(partyPositionRepository().get(positionVo.getId()))) {
                continue;
            }
            posIds.append(positionVo.getId()).append(",");
        }
        // Drops the trailing comma, e.g. "p1,p3," becomes "p1,p3".
        if (posIds.length() > 1) {
            posIds.setLength(posIds.length() - 1);
        }
        this.addPosition(userId, posIds.toString(), po);
    }

    /**
     * 更新用户角色关联数据
     *
     * @param roleVoList
     * @param isReSet
     *            是否先清除已有角色
     * @param po
     */
    private void assignUserRoleRel(List<PartyRoleVo> roleVoList, boolean isReSet, PartyEmployeePo po) {
        // With reset, every user-role row and USER_ROLE relation of the user is cleared first, so
        // the list becomes the complete set. Roles whose canDelete flag is false are skipped and,
        // after a reset, stay removed.
        String userId = po.getId();
        if (isReSet) {
            partyUserRole.deleteByUserId(userId);
            partyRel.deleteByMSB(null, userId, PartyRelType.USER_ROLE);
        }
        if (BeanUtils.isEmpty(roleVoList)) {
            return;
        }
        for (PartyRoleVo roleVo : roleVoList) {
            String roleId = roleVo.getId();
            boolean canDelete = roleVo.isCanDelete();
            if (!canDelete) {
                continue;
            }
            // 用户角色关联
            this.saveUserRole(userId, roleId);
            // 角色与用户关联
            this.savePartyRel(roleId, PartyType.ROLE, userId, PartyType.EMPLOYEE, PartyRelType.USER_ROLE);
        }
    }

    /**
     * 保存用户角色关联，已存在时跳过
     *
     * @param userId
     * @param roleId
     */
    private void saveUserRole(String userId, String roleId) {
        // Reads by the user and role pair before inserting; a new row gets a freshly generated id.
        PartyUserRolePo po = partyUserRoleRepository().getByUserIdAndRoleId(userId, roleId);
        if (BeanUtils.isNotEmpty(po)) {
            return;
        }
        po = new PartyUserRolePo();
        po.setId(UniqueIdUtil.getId());
        po.setUserID(userId);
        po.setRoleID(roleId);
        partyUserRole.create(po);
    }

    /**
     * 保存参与者关系，已存在时跳过
     */
    private void savePartyRel(String mainPid, PartyType mainType, String subPid, PartyType subType, PartyRelType biz) {
        // Existence is keyed on main id, sub id and relation type, so the same pair can hold one
        // link of each type.
        PartyRelPo rel = partyRelRepository().getByMainIdSubIdBiz(mainPid, subPid, biz);
        if (BeanUtils.isNotEmpty(rel)) {
            return;
        }
        rel = PartyRelBuilder.build(mainPid, mainType, subPid, subType, biz);
        partyRel.create(rel);
    }

    /**
     * 创建前补全人员的主键、类型和路径
     *
     * @param po
     * @return
     */
    private PartyEmployeePo ensureDataIntegrityAtCreate(PartyEmployeePo po) {
        // The path is the parent entity's path followed by this id and a dot; a blank parent or
        // "0" starts at the root. Example: parent path "p." and id "x" gives "p.x."; no parent
        // gives "x.".
        String path = "";
        String parentId = po.getParentId();
        if (StringUtil.isNotBlank(parentId) && !"0".equals(parentId)) {
            PartyEntityPo parentEntity = partyEntityRepository().get(parentId);
            // A parent id with no entity aborts with OrgException before anything is written.
            if (BeanUtils.isEmpty(parentEntity)) {
                throw new OrgException(I18nUtil.getMessage("com.lc.ibps.org.party.domain.PartyEmployee.ensureDataIntegrityAtCreate.ex"));
            }
            path = parentEntity.getPath();
        }
        String id = po.getId();
        // An id already present is kept, so createByCascade and updateInternal can set the id in
        // advance.
        if (StringUtil.isBlank(id)) {
            id = UniqueIdUtil.getId();
            po.setId(id);
            po.setName(po.getName());
        }
        po.setPartyType(PartyType.EMPLOYEE.getValue());
        path = StringUtil.build(path, po.getId(), ".");
        po.setPath(path);
        return po;
    }

    /**
     * INACTIVE disables every employee found for the organisation; any other status goes through
     * unlock, which skips missing employees and throws only when a single id is already active.
     */
    public void updateStatusByOrg(OrgStatus status, String orgId){
        List<String> idList = partyEmployeeQueryDao().findIdsByOrgPath(orgId);
        if(BeanUtils.isNotEmpty(idList)){
            String ids = String.join(",",idList);
            if(OrgStatus.INACTIVE.equals(status)){
                this.disable(ids);
            }else{
                this.unlock(ids);
            }
        }
    }

    /**
     * Uniqueness validation is skipped for the whole batch and restored in finally, even on
     * failure. A missing employee or user aborts the call, leaving earlier ids in the batch
     * already disabled.
     */
    public void disable(String ids) {
        try {
            this.getDao().getUniquePropertyValidator().setSkipValidation();
            String[] idArr = ids.split(",");
            PartyEmployeePo po = null;
            for (String id : idArr) {
                partyEmployeeRepository().setForUpdate();
                po = partyEmployeeRepository().get(id);
                partyEmployeeRepository().removeForUpdate();
                if (BeanUtils.isEmpty(po)) {
                    throw new OrgException(I18nUtil.getMessage("com.lc.ibps.org.party.domain.PartyEmployee.disable.ex"));
                }
                PartyUserPo userPo = partyUserRepository().get(po.getId());
                if (BeanUtils.isEmpty(userPo)) {
                    throw new OrgException(I18nUtil.getMessage("com.lc.ibps.org.party.domain.PartyEmployee.disable.ex"));
                }
                if (po.getStatus().equals(UserStatus.DISABLED.getValue())) {
                    // In a batch of several ids an already disabled user is passed over without
                    // error.
                    if (idArr.length == 1) {
                        throw new BaseException(StateEnum.ILLEGAL_USER_IS_LOCK_CANNOT_REPEAT_OPERATION.getCode(),String.format(StateEnum.ILLEGAL_USER_IS_LOCK_CANNOT_REPEAT_OPERATION.getText(), userPo.getName()),new Object[]{userPo.getName()});
                    }
                } else {
                    // Account and super flag are copied from the user record before the update,
                    // and lock-limit rows for the account are deleted, so a disabled user keeps no
                    // timed lock record.
                    po.setAccount(userPo.getAccount());
                    po.setIsSuper(StringUtil.build(userPo.getIsSuper()));
                    partyUserLimit.deleteByAccount(userPo.getAccount());
                    po.setStatus(UserStatus.DISABLED.getValue());
                    this.update(po);
                }
            } 
        } catch (Exception e) {
            throw e;
        } finally {
            this.getDao().getUniquePropertyValidator().removeSkipValidation();
        }
    }
    /**
     * 锁定
     * @param ids
     * @param lockMode
     * @param time
     */
    public void lock(String ids, String lockMode, Integer time) {
        // Unlike disable, an already locked user is locked again: old limit rows for the account
        // are deleted, status set to locked and written, then the private lock saves a new limit
        // record with the unlock time.
        try {
            this.getDao().getUniquePropertyValidator().setSkipValidation();
            String[] idArr = ids.split(",");
            PartyEmployeePo po = null;
            for (String id : idArr) {
                partyEmployeeRepository().setForUpdate();
                po = partyEmployeeRepository().get(id);
                partyEmployeeRepository().removeForUpdate();
                if (BeanUtils.isEmpty(po)) {
                    throw new OrgException(I18nUtil.getMessage("com.lc.ibps.org.party.domain.PartyEmployee.disable.ex"));
                }
                PartyUserPo userPo = partyUserRepository().get(po.getId());
                if (BeanUtils.isEmpty(userPo)) {
                    throw new OrgException(I18nUtil.getMessage("com.lc.ibps.org.party.domain.PartyEmployee.disable.ex"));
                }

                po.setAccount(userPo.getAccount());
                po.setIsSuper(StringUtil.build(userPo.getIsSuper()));
                partyUserLimit.deleteByAccount(userPo.getAccount());
                po.setStatus(UserStatus.LOCKED.getValue());
                this.update(po);

                this.lock(po, lockMode, time);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            this.getDao().getUniquePropertyValidator().removeSkipValidation();
        }
    }

    /**
     * 解锁
     * @param ids
     */
    public void unlock(String ids) {
        // Missing employees or users are skipped rather than failing. Any status other than active
        // is replaced: the limit rows are deleted, partyUser.userLimitRefresh is called, the
        // record is written as active and the user cache is cleared.
        try {
            this.getDao().getUniquePropertyValidator().setSkipValidation();
            String[] idArr = ids.split(",");
            PartyEmployeePo po = null;
            for (String id : idArr) {
                partyEmployeeRepository().setForUpdate();
                po = partyEmployeeRepository().get(id);
                partyEmployeeRepository().removeForUpdate();
                if (BeanUtils.isEmpty(po)) {
                    continue;
                }
                PartyUserPo userPo = partyUserRepository().get(po.getId());
                if (BeanUtils.isEmpty(userPo)) {
                    continue;
                }

                if (!po.getStatus().equals(UserStatus.ACTIVED.getValue())) {
                    po.setAccount(userPo.getAccount());
                    po.setIsSuper(StringUtil.build(userPo.getIsSuper()));
                    partyUserLimit.deleteByAccount(userPo.getAccount());
                    partyUser.userLimitRefresh(id, true, false);
                    po.setStatus(UserStatus.ACTIVED.getValue());
                    this.update(po);
                    iCleanService.cleanUserCache(po.getId());
                } else if (idArr.length == 1) {
					throw new BaseException(StateEnum.ILLEGAL_USER_IS_ACTIVATED_CANNOT_REPEAT_OPERATION.getCode(),String.format(StateEnum.ILLEGAL_USER_IS_ACTIVATED_CANNOT_REPEAT_OPERATION.getText(), userPo.getName()), new Object[] {userPo.getName()});
                }
            }
        } catch (Exception e) {
            throw e;
        } finally {
            this.getDao().getUniquePropertyValidator().removeSkipValidation();
        }
    }

    /**
     * Same as lock, but each employee is reached through the user found by account; an unknown
     * account or employee aborts the call.
     */
    public void lockByAccount(String accounts, String lockMode, Integer time) {
        try {
            this.getDao().getUniquePropertyValidator().setSkipValidation();
            String[] accountArr = accounts.split(",");
            PartyEmployeePo po = null;
            PartyUserPo userPo = null;
            for (String account : accountArr) {
                userPo = partyUserRepository().getByAccount(account);
                if (BeanUtils.isEmpty(userPo)) {
                    throw new OrgException(I18nUtil.getMessage("com.lc.ibps.org.party.domain.PartyEmployee.disable.ex"));
                }
                partyEmployeeRepository().setForUpdate();
                po = partyEmployeeRepository().get(userPo.getId());
                partyEmployeeRepository().removeForUpdate();
                if (BeanUtils.isEmpty(po)) {
                    throw new OrgException(I18nUtil.getMessage("com.lc.ibps.org.party.domain.PartyEmployee.disable.ex"));
                }

                po.setAccount(userPo.getAccount());
                po.setIsSuper(StringUtil.build(userPo.getIsSuper()));
                partyUserLimit.deleteByAccount(account);
                po.setStatus(UserStatus.LOCKED.getValue());
                this.update(po);

                this.lock(po, lockMode, time);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            this.getDao().getUniquePropertyValidator().removeSkipValidation();
        }
    }

    /**
     * Only employees in deleted status are reactivated: each gets its mobile encrypted and a fresh
     * update time before one batch update, after which unique records are rewritten for exactly
     * the same list.
     */
    public void recovery(String[] employeeIds) {
        List<PartyEmployeePo> employeePos = partyEmployeeRepository().findByIds(Arrays.asList(employeeIds));
        List<PartyEmployeePo> updateEmployees = new ArrayList<>();

        for(PartyEmployeePo employee : employeePos) {
            if (BeanUtils.isEmpty(employee) || !employee.getStatus().equals(UserStatus.DELETED.getValue())) {
                continue;
            }
            employee.setStatus(UserStatus.ACTIVED.getValue());
            employee.encryptMobile();
            employee.setUpdateTime(new Date());
            updateEmployees.add(employee);
        }

        updateBatch(updateEmployees);
        saveBatchUnique(updateEmployees);
    }

    /**
     * Unlike unlock, it sets active and rewrites the record without checking the current status,
     * and calls neither userLimitRefresh nor the cache cleaner; unknown accounts or employees are
     * skipped.
     */
    public void unlockByAccount(String accounts) {
        try {
            this.getDao().getUniquePropertyValidator().setSkipValidation();
            String[] accountArr = accounts.split(",");
            PartyEmployeePo po = null;
            PartyUserPo userPo = null;
            for (String account : accountArr) {
                userPo = partyUserRepository().getByAccount(account);
                if (BeanUtils.isEmpty(userPo)) {
                    continue;
                }
                partyEmployeeRepository().setForUpdate();
                po = partyEmployeeRepository().get(userPo.getId());
                partyEmployeeRepository().removeForUpdate();
                if (BeanUtils.isEmpty(po)) {
                    continue;
                }
                partyUserLimit.deleteByAccount(account);
                po.setStatus(UserStatus.ACTIVED.getValue());
                this.update(po);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            this.getDao().getUniquePropertyValidator().removeSkipValidation();
        }
    }

    /**
     * 锁定时记录用户数据
     * @param po
     * @param lockMode
     * @param time
     */
    private void lock(PartyEmployeePo po, String lockMode, Integer time) {
        // 记录用户锁定信息
        PartyUserLimitPo limitPo = new PartyUserLimitPo();
        // Lock and unlock times are cut to the whole minute before adding time minutes. Example:
        // locked at 10:15:42.500 with time 30 gives lock time 10:15:00 and unlock time 10:45:00.
        limitPo.setAccount(po.getAccount());
        limitPo.setLockMode(lockMode);

        Date currDate = new Date();
        currDate = DateUtil.setMilliseconds(currDate, 0);
        currDate = DateUtil.setSeconds(currDate, 0);
        limitPo.setLockTime(currDate);

        Date unlockTime = DateUtil.addMinutes(currDate, time);
        limitPo.setUnlockTime(unlockTime);
        this.partyUserLimit.save(limitPo);
    }

    /**
     * Per-thread flag read by create and saveTenantUserRelationAndUnique; while true, unique
     * records are not written. An unset value counts as false, and saveRelation clears it in
     * finally so a pooled thread's next task starts unset.
     */
    private static ThreadLocal<Boolean> ignore = new ThreadLocal<>();

    public static void setIgnore() {
        ignore.set(true);
    }

    public static boolean isIgnore() {
        return Optional.ofNullable(ignore.get()).orElse(false);
    }

    public static void clearIgnore() {
        ignore.remove();
    }

    /**
     * 租户关联保存用户数据
     *
     * @param tenantUserRelationVo
     * @param employees
     */
    public void saveUserRelation(TenantUserRelationVo tenantUserRelationVo, List<PartyEmployeeVo> employees){
        // With a single data source the copy runs now and the collected per-employee messages
        // become one NotRequiredI18nException; otherwise it runs on the disruptor with the
        // caller's access token, and the handler discards the message text that saveRelation
        // returns.
        List<String> targetTenantIds = tenantUserRelationVo.getTargetTenantIds();
        if (TenantUtil.isTenantDatasourceSingle()){
            String errorMessage = saveRelation(targetTenantIds, employees);
            if (StringUtil.isNotBlank(errorMessage)){
                throw new NotRequiredI18nException(StateEnum.ERROR_SAVE_RELATTION.getCode(), errorMessage);
            }
        }else {
            DisruptorModel<UserRelationVo> model = new DisruptorModel<>();
            Function<UserRelationVo, Void> execution = this.createFunction();
            model.setContext(LogUtil.getMDC());
            model.setExecution(execution);
            model.setExecutionInput(new UserRelationVo(ContextUtil.getCurrentAccessToken(), targetTenantIds,employees));
            disruptorEngine().publishEvent(model);
        }
    }

    /**
     * The handler puts the captured access token onto the disruptor thread before copying, so the
     * copy runs with the caller's token.
     */
    private Function<UserRelationVo, Void> createFunction() {
        return (userRelationVo) -> {
            ContextUtil.setCurrentAccessToken(userRelationVo.getToken());
            saveRelation(userRelationVo.getTargetTenantIds(),userRelationVo.getEmployees());
            return null;
        };
    }

    /**
     * Event payload for the disruptor path of saveUserRelation: access token, target tenant ids
     * and the employees to copy.
     */
    public static class UserRelationVo {
        String token;

        List<String> targetTenantIds;
        List<PartyEmployeeVo> employees;

        public UserRelationVo(){

        }

        public UserRelationVo(String token, List<String> targetTenantIds,List<PartyEmployeeVo> employees) {
            this.token = token;
            this.targetTenantIds = targetTenantIds;
            this.employees = employees;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public List<String> getTargetTenantIds() {
            return targetTenantIds;
        }

        public void setTargetTenantIds(List<String> targetTenantIds) {
            this.targetTenantIds = targetTenantIds;
        }

        public List<PartyEmployeeVo> getEmployees() {
            return employees;
        }

        public void setEmployees(List<PartyEmployeeVo> employees) {
            this.employees = employees;
        }
    }

    /**
     * For each target tenant, forces the tenant context and its data source, marks the write as a
     * tenant relation and sets ignore, then copies each employee through createByCascade with a
     * fresh id and validation skipped. A live employee with the same account is reported and
     * skipped; a deleted one is first removed (entity, user, employee) so the account can be
     * reused. Per-employee errors are collected as text, while a failure outside that loop aborts
     * with BaseException.
     */
    private String saveRelation(List<String> targetTenantIds, List<PartyEmployeeVo> employees) {
        StringBuilder errorMessage = new StringBuilder();
        for(String targetTenantId : targetTenantIds) {
            try {
                Map<String,Object> tenantMap = TenantQueryUtil.get(targetTenantId);
                // A tenant missing from the lookup is named "uknow" in messages.
                String tenantName = BeanUtils.isEmpty(tenantMap) ? "uknow" : (tenantMap.get("name").toString());
                TenantContext.forceTenantObject(TenantQueryUtil.get(targetTenantId));
                String dsAlias = TenantUtil.TenantSchemaUtil.getRealDsAlias(targetTenantId, TenantUtil.getProviderId());
                if(StringUtil.isNotBlank(dsAlias)) {
                    DbContextHolder.setDataSource(dsAlias, DbUtil.getCurDBtype());
                }
                TenantContext.setTenantRelation(true);
                setIgnore();
                for (PartyEmployeeVo employee : employees) {
                    try {
                        PartyEmployeePo existingPo = null;
                        // Only the first employee matching the account is inspected.
                        List<PartyEmployeePo> users = partyEmployeeRepository().findUserByAccs(employee.getUser().getAccount(), null);
                        if (BeanUtils.isNotEmpty(users)) {
                            existingPo = users.get(0);
                        }
                        if (BeanUtils.isNotEmpty(existingPo) && !UserStatus.DELETED.getValue().equalsIgnoreCase(existingPo.getStatus())) {
                            errorMessage.append(I18nUtil.getMessage(StringUtil.build("state.", StateEnum.ERROR_SAAS_TENANT_BEEN_ASSOCIATED_WITH_USER.getCode()), tenantName, employee.getPartyEmployeePo().getName()));
                            continue;
                        } else if(BeanUtils.isNotEmpty(existingPo) && UserStatus.DELETED.getValue().equalsIgnoreCase(existingPo.getStatus())){
                            partyEntity.delete(existingPo.getId());
                            partyUser.delete(existingPo.getId());
                            delete(existingPo.getId());
                        }
                        employee.getPartyEmployeePo().setTenantId(targetTenantId);
                        employee.getUser().setTenantId(targetTenantId);
                        getDao().uniquePropertyValidator().setSkipValidation();
                        // Clearing the id makes createByCascade generate a new one, so each tenant
                        // gets its own id; the caller's objects are changed in place and end up
                        // holding the id made for the last tenant.
                        employee.getPartyEmployeePo().setId(null);
                        createByCascade(employee, employee.getPartyEmployeePo());
                    }catch (Exception e) {
                        errorMessage.append(e.getMessage()).append(";");
                    }finally {
                        getDao().uniquePropertyValidator().removeSkipValidation();
                    }
                }
            }catch (Exception e) {
                throw new BaseException(e);
            }
            finally {
                // Data source, forced tenant, relation flag and ignore are reset after each
                // tenant, so the next tenant and the calling thread start without them.
                DbContextHolder.clearDataSource();
                TenantContext.clearForceTenantObject();
                TenantContext.clearTenantRelation();
                clearIgnore();
            }
        }
        // An empty result means no employee was skipped or failed in any tenant.
        return errorMessage.toString();
    }


    /**
     * 根据人员ID更新租户ID关联
     *
     * @param ids
     * @param tenantId
     */
    public void updateTenantIdByIds(List<String> ids, String tenantId) {
        // Moves entity, user and employee rows to tenantId in three bulk writes, then evicts the
        // cached employees; a null or empty list does nothing.
        if (BeanUtils.isNotEmpty(ids)) {
            partyEntity.updateTenantIdByIds(ids, tenantId);
            partyUser.updateTenantIdByIds(ids, tenantId);
            // This is the inherited overload taking a statement name, the ids and a parameter map,
            // not the single-record override above.
            updateInternal("updateTenantIdByIds", ids, b().a("ids", ids).a("tenantId", tenantId).p());
            evict(ids);
        }
    }

    /**
     * 清除人员缓存及资源、应用资源缓存
     *
     * @param pk
     */
    @Override
    public void evict(String pk) {
        // Evicts the employee under its key and through the three-argument overload, then clears
        // the resource and app-resource caches by key prefix, so every employee eviction also
        // drops those two caches.
        super.evict(pk);

        super.evict(pk, true, null);

        this.resources.evictByKeyPrefix();
        this.appres.evictByKeyPrefix();
    }
}
