/*
 * Domain service for default party roles that also keeps a role-to-subsystem link in the
 * RoleSystem service. create and updateInternal run the base save and then write a link unless the
 * role's subsystem id is "0". The update path first removes the role's existing links, so the new
 * link replaces them. The DAOs are fetched from the application context on first use and kept in
 * fields.
 */
package com.lc.ibps.org.party.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.auth.domain.RoleSystem;
import com.lc.ibps.org.auth.persistence.entity.RoleSystemPo;
import com.lc.ibps.org.party.persistence.dao.DefaultPartyRoleDao;
import com.lc.ibps.org.party.persistence.dao.DefaultPartyRoleQueryDao;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyRolePo;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
public class DefaultPartyRole extends AbstractDomain<String, DefaultPartyRolePo> {
    private static final long serialVersionUID = -2690517700592417366L;
    private DefaultPartyRoleDao defaultPartyRoleDao;
    private DefaultPartyRoleQueryDao defaultPartyRoleQueryDao;
    @Resource
    @Lazy
    private RoleSystem roleSystem;

    /**
     * Looks up the DAO bean on the first call and reuses it afterwards; the query DAO accessor
     * below works the same way.
     */
    private DefaultPartyRoleDao defaultPartyRoleDao() {
        if (defaultPartyRoleDao == null) {
            defaultPartyRoleDao = AppUtil.getBean(DefaultPartyRoleDao.class);
        }
        return defaultPartyRoleDao;
    }

    private DefaultPartyRoleQueryDao defaultPartyRoleQueryDao() {
        if (defaultPartyRoleQueryDao == null) {
            defaultPartyRoleQueryDao = AppUtil.getBean(DefaultPartyRoleQueryDao.class);
        }
        return defaultPartyRoleQueryDao;
    }

    @Override
    protected void init() {
    }

    @Override
    public Class<DefaultPartyRolePo> getPoClass() {
        return DefaultPartyRolePo.class;
    }

    @Override
    protected IDao<String, DefaultPartyRolePo> getInternalDao() {
        return defaultPartyRoleDao();
    }

    @Override
    protected IQueryDao<String, DefaultPartyRolePo> getInternalQueryDao() {
        return defaultPartyRoleQueryDao();
    }

    @Override
    public String getInternalCacheName() {
        // Shares the "ibps.party" cache name with PartyEntity.
        return "ibps.party";
    }

    @Override
    public String getInternalType() {
        return "DefaultPartyRole";
    }

    @Override
    public void create(DefaultPartyRolePo po) {
        // The base create runs first, so the link is written after the role record.
        super.create(po);
        createRoleSystem(po);
    }

    @Override
    protected void updateInternal(DefaultPartyRolePo po) {
        super.updateInternal(po);
        // Clearing the role's links before createRoleSystem keeps a link to a previous subsystem
        // from staying next to the new one.
        roleSystem.deleteByRoleId(po.getId());
        createRoleSystem(po);
    }

    private void createRoleSystem(DefaultPartyRolePo po) {
        String subSystemId = po.getSubSystemId();
        // Subsystem id "0" means no link is stored; any other value, null included, creates one.
        if (!"0".equals(subSystemId)) {
            RoleSystemPo roleSystemPo = new RoleSystemPo(subSystemId, po.getId());
            roleSystem.create(roleSystemPo);
        }
    }
}
