/*
 * Base class for domain services that store attribute values for a party record, keyed by the
 * record's id. It writes, replaces and deletes those rows through the lazily injected
 * PartyAttrValue service. updateAttr deletes the record's stored values before creating the new
 * ones.
 */
package com.lc.ibps.org.party.domain;

import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.entity.PO;
import com.lc.ibps.org.party.persistence.entity.PartyAttrValuePo;
import com.lc.ibps.org.party.persistence.vo.PartyAttrValueVo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;

/**
 * 通用参与者属性助手类。
 * 提供属性值新增、更新等操作。
 *
 * @param <P>
 */
public abstract class AbstractDomainWithAttrHelper<P extends PO<String>> extends AbstractDomain<String, P> {

    @Resource
    @Lazy
    private PartyAttrValue partyAttrValue;

    public void addAttr(List<PartyAttrValueVo> attrValueVoList, P po) {
        if (BeanUtils.isEmpty(attrValueVoList)) {
            return;
        }
        createAttrValues(attrValueVoList, po);
    }

    public void updateAttr(List<PartyAttrValueVo> attrValueVoList, P po) {
        // The delete runs even for an empty list, so passing none clears the record's values.
        partyAttrValue.deleteByEntityId(po.getId());
        if (BeanUtils.isEmpty(attrValueVoList)) {
            return;
        }

        createAttrValues(attrValueVoList, po);
    }

    public void createAttrValues(List<PartyAttrValueVo> attrValueVoList, P po) {
        List<PartyAttrValuePo> attrValuePos = new ArrayList<PartyAttrValuePo>();
        PartyAttrValuePo attrValue = null;
        for (PartyAttrValueVo attrValueVo : attrValueVoList) {
            attrValue = new PartyAttrValuePo();
            attrValue.setPartyID(po.getId());
            // An entry is skipped only when both attrId and value are blank; an entry with one
            // blank field is still stored.
            if (StringUtil.isBlank(attrValueVo.getAttrId()) && StringUtil.isBlank(attrValueVo.getValue())) {
                continue;
            }
            attrValue.setAttrID(attrValueVo.getAttrId());
            attrValue.setValue(attrValueVo.getValue());
            attrValuePos.add(attrValue);
        }
        // Called even when every entry was skipped, in which case the list is empty.
        partyAttrValue.createBatch(attrValuePos);
    }

    public void removeAttrValues(String id) {
        partyAttrValue.deleteByEntityId(id);
    }

    public void removeAttrValues(List<String> ids) {
        // Makes one delete call per id, in list order.
        for (String id : ids) {
            partyAttrValue.deleteByEntityId(id);
        }
    }
}
