/*
 * Domain service for party entity records, the nodes of the organisation tree. create passes the
 * record through ensureDataIntegrityAtCreate, which checks the parent, assigns an id if one is
 * missing and builds the dot-separated path from the parent's path plus the id. The sort-number
 * methods read the current record between setForUpdate and removeForUpdate on the repository,
 * change sn and save through update. The tenant methods write by named update statements, and
 * addAttr replaces the entity's attribute values through PartyAttrValue.
 */
package com.lc.ibps.org.party.domain;

import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.id.UniqueIdUtil;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.dao.PartyEntityDao;
import com.lc.ibps.org.party.persistence.dao.PartyEntityQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyAttrValuePo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.vo.PartyAttrValueVo;
import com.lc.ibps.org.party.repository.PartyEntityRepository;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * <pre>
 * 描述：参与者实例表 处理实现类
 * </pre>
 *
 */
@Service
public class PartyEntity extends AbstractDomain<String, PartyEntityPo> {
    private static final long serialVersionUID = -6696793066777817619L;
    @Resource
    @Lazy
    private PartyEntityDao partyEntityDao;
    @Resource
    @Lazy
    private PartyEntityQueryDao partyEntityQueryDao;
    /**
     * Used for the parent lookup at create and for the locked reads in the sort-number methods.
     */
    @Resource
    @Lazy
    private PartyEntityRepository partyEntityRepository;
    @Resource
    @Lazy
    private PartyAttrValue partyAttrValue;

    @Override
    protected void init() {
    }

    @Override
    public Class<PartyEntityPo> getPoClass() {
        return PartyEntityPo.class;
    }

    @Override
    protected IDao<String, PartyEntityPo> getInternalDao() {
        return partyEntityDao;
    }

    @Override
    protected IQueryDao<String, PartyEntityPo> getInternalQueryDao() {
        return partyEntityQueryDao;
    }

    @Override
    public String getInternalCacheName() {
        return "ibps.party";
    }

    @Override
    public String getShortCacheName() {
        return "ibps.party.short";
    }

    @Override
    public String getInternalType() {
        return "PartyEntity";
    }

    @Override
    public void create(PartyEntityPo po) {
        // Id and path are filled in before the base create, so the saved record carries both.
        po = ensureDataIntegrityAtCreate(po);
        super.create(po);
    }

    public void addAttr(String id, List<PartyAttrValueVo> attrValueVoList) {
        // All existing values are deleted first, even when the new list is empty, so this replaces
        // values rather than appending them.
        partyAttrValue.deleteByEntityId(id);

        PartyAttrValuePo attrValue = null;
        if (BeanUtils.isNotEmpty(attrValueVoList)) {
            for (PartyAttrValueVo attrValueVo : attrValueVoList) {
                // Skips entries with a blank value even when attrId is set, whereas
                // createAttrValues in AbstractDomainWithAttrHelper skips only when both are blank.
                if (StringUtil.isBlank(attrValueVo.getValue())) {
                    continue;
                }
                attrValue = new PartyAttrValuePo();
                attrValue.setPartyID(id);
                attrValue.setAttrID(attrValueVo.getAttrId());
                attrValue.setValue(attrValueVo.getValue());

                // Creates each value with its own call rather than in one batch.
                partyAttrValue.create(attrValue);
            }
        }
    }

    /**
     * 在创建参与者数据时，确保数据。
     * 主要接管断言及ID、PATH等数据的填充。
     *
     * @param po
     * @return
     */
    private PartyEntityPo ensureDataIntegrityAtCreate(PartyEntityPo po) {
        String path = "";
        String parentId = po.getParentId();
        // An empty or "0" parent means a top node, so the path starts empty; otherwise the parent
        // must exist, or OrgException stops the create.
        if (StringUtil.isNotEmpty(parentId) && !"0".equals(parentId)) {
            PartyEntityPo parentPo = partyEntityRepository.get(parentId);

            if (BeanUtils.isEmpty(parentPo)) {
                throw new OrgException("父节点参与者不存在或已删除!");
            }
            path = parentPo.getPath();
        }
        // The id is settled before the path is built, because the path ends with this node's own
        // id.
        String id = po.getId();
        if (StringUtil.isEmpty(id)) {
            id = UniqueIdUtil.getId();
            po.setId(id);
        }
        // StringUtil.build joins the parent path, the id and "." in order. Example: parent path
        // "p1.p2." and id c give "p1.p2.c.", and a top node c gets "c.".
        path = StringUtil.build(path, po.getId(), ".");
        po.setPath(path);
        return po;
    }

    public void moveAsc(String partyOrgId) {
        partyEntityRepository.setForUpdate();
        PartyEntityPo partyEntityPo = partyEntityRepository.get(partyOrgId);
        // The for-update flag is cleared before the empty check, so the early return does not
        // leave it set.
        partyEntityRepository.removeForUpdate();
        if (BeanUtils.isEmpty(partyEntityPo)) {
            return;
        }
        // Clears the sort number to null before saving.
        partyEntityPo.setSn(null);
        update(partyEntityPo);
    }

    public void updateSn(String partyOrgId, int sn) {
        partyEntityRepository.setForUpdate();
        PartyEntityPo partyEntityPo = partyEntityRepository.get(partyOrgId);
        partyEntityRepository.removeForUpdate();
        if (BeanUtils.isEmpty(partyEntityPo)) {
            return;
        }
        // The int argument is widened to long for the sn field.
        partyEntityPo.setSn((long)sn);
        update(partyEntityPo);
    }

    public void updateSn(String partyOrgId) {
        partyEntityRepository.setForUpdate();
        PartyEntityPo partyEntityPo = partyEntityRepository.get(partyOrgId);
        partyEntityRepository.removeForUpdate();
        if (BeanUtils.isEmpty(partyEntityPo)) {
            return;
        }
        // Queries the repository with the ORG party type, whatever this entity's own type is, plus
        // its depth and parent id, and stores the returned value as the new sn.
        long sn = partyEntityRepository.getMaxSNByPartyTypeAndDepth(PartyType.ORG.getValue(),partyEntityPo.getDepth(),partyEntityPo.getParentId());
        partyEntityPo.setSn(sn);
        update(partyEntityPo);
    }

    public void updateTenantId(PartyEntityPo entityData) {
        // Writes through the named update statement "updateTenantId", keyed by the entity's id.
        super.update("updateTenantId", entityData.getId(), entityData);
    }

    public void updateTenantIdByIds(List<String> ids, String tenantId) {
        // Null or empty ids do nothing. Otherwise one bulk update runs with ids and tenantId, and
        // the same ids are then evicted so cached copies of those records are dropped.
        if (BeanUtils.isNotEmpty(ids)) {
            super.updateInternal("updateTenantIdByIds", ids, b().a("ids", ids).a("tenantId", tenantId).p());
            super.evict(ids);
        }
    }
}
