/*
 * Domain service for party attribute definitions that also owns their option rows in the
 * PartyAttrOpt service. create and updateInternal run the base save and then saveOptions, which
 * deletes every option of the attribute and recreates them from the list on the record.
 * deleteInternal removes the options before the attribute itself. DAOs are fetched from the
 * application context on first use.
 */
package com.lc.ibps.org.party.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.party.persistence.dao.PartyAttrDao;
import com.lc.ibps.org.party.persistence.dao.PartyAttrQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyAttrOptPo;
import com.lc.ibps.org.party.persistence.entity.PartyAttrPo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * <pre>
 * 描述：参与者属性管理 处理实现类
 * </pre>
 *
 */
@Service
public class PartyAttr extends AbstractDomain<String, PartyAttrPo> {
    private static final long serialVersionUID = -6213935527902917948L;
    private PartyAttrDao partyAttrDao;
    private PartyAttrQueryDao partyAttrQueryDao;
    @Resource
    @Lazy
    private PartyAttrOpt partyAttrOpt;

    /**
     * Resolves the bean once on the first call and caches it in the field; the query DAO accessor
     * follows the same pattern.
     */
    private PartyAttrDao partyAttrDao() {
        if (partyAttrDao == null) {
            partyAttrDao = AppUtil.getBean(PartyAttrDao.class);
        }
        return partyAttrDao;
    }

    private PartyAttrQueryDao partyAttrQueryDao() {
        if (partyAttrQueryDao == null) {
            partyAttrQueryDao = AppUtil.getBean(PartyAttrQueryDao.class);
        }
        return partyAttrQueryDao;
    }

    @Override
    protected void init() {
    }

    @Override
    public Class<PartyAttrPo> getPoClass() {
        return PartyAttrPo.class;
    }

    @Override
    protected IDao<String, PartyAttrPo> getInternalDao() {
        return partyAttrDao();
    }

    @Override
    protected IQueryDao<String, PartyAttrPo> getInternalQueryDao() {
        return partyAttrQueryDao();
    }

    @Override
    public String getInternalCacheName() {
        // Uses a cache name separate from the party services.
        return "ibps.attr";
    }

    @Override
    public void create(PartyAttrPo po) {
        super.create(po);
        saveOptions(po);
    }

    @Override
    protected void updateInternal(PartyAttrPo po) {
        super.updateInternal(po);
        saveOptions(po);
    }

    @Override
    protected void deleteInternal(String id) {
        // Options go first, so none are left pointing at a deleted attribute id.
        partyAttrOpt.deleteByAttrId(id);
        super.deleteInternal(id);
    }

    /**
     * Replaces all options: the old ones are deleted on every save, so an empty or null option
     * list leaves the attribute with no options.
     */
    private void saveOptions(PartyAttrPo po) {
        String attrId = po.getId();
        partyAttrOpt.deleteByAttrId(attrId);
        List<PartyAttrOptPo> options = po.getOptions();
        if (BeanUtils.isEmpty(options)) {
            return;
        }
        for (PartyAttrOptPo option : options) {
            // Ties each option to this attribute by setting attrID on the caller's option object
            // before it is created.
            option.setAttrID(attrId);
            partyAttrOpt.create(option);
        }
    }
}
