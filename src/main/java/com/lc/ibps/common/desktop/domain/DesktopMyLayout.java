/*
 * Saves the current user's custom desktop layout for a system alias as an upsert. save looks up
 * that user's layout for the alias and either creates a new record or overwrites the stored one's
 * HTML. DAOs, repository and user context are obtained from the application context on first use
 * and cached in fields.
 */
package com.lc.ibps.common.desktop.domain;

import com.lc.ibps.api.base.context.CurrentContext;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.id.UniqueIdUtil;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.common.desktop.persistence.dao.DesktopMyLayoutDao;
import com.lc.ibps.common.desktop.persistence.dao.DesktopMyLayoutQueryDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopMyLayoutPo;
import com.lc.ibps.common.desktop.repository.DesktopMyLayoutRepository;

import org.springframework.stereotype.Service;

@Service
public class DesktopMyLayout extends AbstractDomain<String, DesktopMyLayoutPo> {
	
	private static final long serialVersionUID = -5062776329244470714L;
	
	private DesktopMyLayoutDao desktopMyLayoutDao;
	
	private DesktopMyLayoutQueryDao desktopMyLayoutQueryDao;
	
	private DesktopMyLayoutRepository desktopMyLayoutRepository;
	
	private CurrentContext currentContext;
	
	private DesktopMyLayoutDao desktopMyLayoutDao() {
		if (null == desktopMyLayoutDao) {
			desktopMyLayoutDao = AppUtil.getBean(DesktopMyLayoutDao.class);
		}
		return desktopMyLayoutDao;
	}
	
	private DesktopMyLayoutQueryDao desktopMyLayoutQueryDao() {
		if (null == desktopMyLayoutQueryDao) {
			desktopMyLayoutQueryDao = AppUtil.getBean(DesktopMyLayoutQueryDao.class);
		}
		return desktopMyLayoutQueryDao;
	}
	
	private DesktopMyLayoutRepository desktopMyLayoutRepository() {
		if (null == desktopMyLayoutRepository) {
			desktopMyLayoutRepository = AppUtil.getBean(DesktopMyLayoutRepository.class);
		}
		return desktopMyLayoutRepository;
	}
	
	/**
	 * Fetched lazily like the DAO accessors. save takes the user id from here, never from the
	 * incoming record.
	 */
	private CurrentContext currentContext() {
		if (null == currentContext) {
			currentContext = AppUtil.getBean(CurrentContext.class);
		}
		return currentContext;
	}
	
	@Override
	protected void init() {
	}
	
	@Override
	public Class<DesktopMyLayoutPo> getPoClass() {
		return DesktopMyLayoutPo.class;
	}

	@Override
	protected IDao<String, DesktopMyLayoutPo> getInternalDao() {
		return desktopMyLayoutDao();
	}

	@Override
	protected IQueryDao<String, DesktopMyLayoutPo> getInternalQueryDao() {
		return desktopMyLayoutQueryDao();
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.desktop";
	}

	/**
	 * 保存自定义布局.
	 */
	@Override
	public void save(DesktopMyLayoutPo desktopMyLayoutPo) {
		String html = desktopMyLayoutPo.getTemplateHtml();
		String designHtml = desktopMyLayoutPo.getDesignHtml();
		String sysAlias = desktopMyLayoutPo.getSysAlias();
		
		// Ownership comes from the logged-in user, so this lookup keeps one layout per system
		// alias and user.
		String userId = currentContext().getCurrentUserId();
		// Only the lookup runs between setForUpdate and removeForUpdate.
		desktopMyLayoutRepository().setForUpdate();
		DesktopMyLayoutPo desktopMyLayout = desktopMyLayoutRepository().getBySysAliasUserId(sysAlias, userId);
		desktopMyLayoutRepository().removeForUpdate();
		if (BeanUtils.isEmpty(desktopMyLayout)) {
			// When nothing is stored, the new record gets a generated id plus the user, alias and
			// both HTML strings. Other fields of the argument are not copied.
			desktopMyLayout = new DesktopMyLayoutPo();
			desktopMyLayout.setDesignHtml(designHtml);
			desktopMyLayout.setTemplateHtml(html);
			desktopMyLayout.setId(UniqueIdUtil.getId());
			desktopMyLayout.setUserId(userId);
			desktopMyLayout.setSysAlias(sysAlias);
			create(desktopMyLayout);
		} else {
			// For an existing layout only the design and template HTML change; the stored id, user
			// and alias stay as they were.
			desktopMyLayout.setDesignHtml(designHtml);
			desktopMyLayout.setTemplateHtml(html);
			update(desktopMyLayout);
		}
	}
}
