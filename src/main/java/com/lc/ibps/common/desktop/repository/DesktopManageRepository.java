package com.lc.ibps.common.desktop.repository;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.common.desktop.domain.DesktopManage;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.desktop.persistence.entity.DesktopManagePo;

import java.util.List;

/**
 * Repository for managed desktop layouts. Lookups select default (isDef) layouts by organization.
 * Several of them return template HTML, or null when nothing matches.
 */
public interface DesktopManageRepository extends IRepository<String, DesktopManagePo,DesktopManage> {

	/**
	 * 功能：根据没有指定在哪个组织之下的栏目管理布局。<br>
	 *
	 */
	String getDefaultManagerLayout();

	/**
	 * 功能：获取该用户拥有权限的栏目布局。<br>
	 *
	 */
	String getHasRightsLayout(String userId);

	/**
	 * 获取默认占位HTML
	 * @return
	 */
	String getDefaultDesignHtml();
	
	/**
	 * 获取桌面布局。
	 * @param id
	 * @param list  所属系统下的所有栏目。
	 * @return
	 */
	public DesktopManagePo getLayout(String id,List<DesktopColumnPo> list) ;

	/**
	 * 通过权限查询
	 * @param filter
	 * @param key
	 * @return
	 */
	List<DesktopManagePo> queryList(QueryFilter filter, String key);

	/**
	 * 获取栏目管理布局，null或根据orgId获取到的布局入参包含orgId。
	 * @param orgIds
	 * @param isDef
	 * @return
	 */
	List<DesktopManagePo> getManageLayout(List<String> orgIds, char isDef);

	/**
	 * 获取该用户拥有权限的栏目布局。
	 * @param userId
	 * @return
	 */
    String getMasterHasRightsLayout(String userId);
}
