/*
 * Reads desktop layout records and picks the one a user should see. The rights lookups collect the
 * ids of the user's orgs and their parents, query default layouts one org at a time, and return
 * the template HTML of the first hit. getLayout either reparses a stored layout's design HTML
 * against given columns or returns an unsaved default built from a one-column placeholder.
 */
package com.lc.ibps.common.desktop.repository.impl;

import com.lc.ibps.api.base.model.PartyEntity;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.common.rights.constants.RightsKey;
import com.lc.ibps.api.common.rights.service.IRightsDefService;
import com.lc.ibps.api.org.service.IPartyOrgService;
import com.lc.ibps.base.core.constants.Bool;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.common.desktop.domain.DesktopManage;
import com.lc.ibps.common.desktop.persistence.dao.DesktopManageQueryDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.desktop.persistence.entity.DesktopManagePo;
import com.lc.ibps.common.desktop.repository.DesktopColumnRepository;
import com.lc.ibps.common.desktop.repository.DesktopManageRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Repository
public class DesktopManageRepositoryImpl extends AbstractRepository<String, DesktopManagePo,DesktopManage> implements DesktopManageRepository{
	
	
	@Resource
	@Lazy
	private DesktopManageQueryDao desktopManageQueryDao;
	
	@Resource
	@Lazy
	private DesktopColumnRepository desktopColumnRepository;
	
	@Resource
	@Lazy
	private IRightsDefService rightsDefService;
	
	@Override
	public Class<DesktopManagePo> getPoClass() {
		return DesktopManagePo.class;
	}

	@Override
	protected IQueryDao<String, DesktopManagePo> getQueryDao() {
		return desktopManageQueryDao;
	}
	
	@Override
	public String getInternalCacheName() {
		return "ibps.desktop";
	}

	@Override
	public String getDefaultManagerLayout() {
		 // Queries default layouts with isNullGroup set and no org ids. It returns the template
		 // HTML of the first row, or null when none match.
		 List<DesktopManagePo> list=findByKey(
				 "getManageLayout", 
				 "getManageLayoutIds",
				 b().a("isDef", Bool.TRUE.value())
				 .a("isNullGroup", true)
				 .p());
		 if(BeanUtils.isNotEmpty(list))return list.get(0).getTemplateHtml();
		return null;
	}
	
	@Override
	public String getHasRightsLayout(String userId) {
		try{
			// The org lookup runs with the tenant ignore flag set. The flag is cleared before the
			// layout queries, and finally clears it again on every exit.
			TenantContext.ignore();
			List<String> orgIds = getOrgSubByUserId(userId);
			if(BeanUtils.isEmpty(orgIds)){
				TenantContext.ignore();
				orgIds = getOrgSubByUserId(userId);
				TenantContext.clearIgnore();
				if(BeanUtils.isEmpty(orgIds))return null;
			}
			TenantContext.clearIgnore();
			// Ids come as each org followed by its parents, so the first match in that order wins.
			// For a user in org A under parent P the list is [A, P]; if only P has a default
			// layout, P's HTML is returned.
			for(String orgId:orgIds){
				// Each entry is split on commas, so one entry can name several orgs in a single
				// query.
				Map<String, Object> params=b().a("orgIds", Arrays.asList(orgId.split(",")))
						.a("isDef", Bool.TRUE.value())
						.p();
				if(BeanUtils.isEmpty(orgId))params.put("isNullGroup", true);
				List<DesktopManagePo> list=findByKey("getManageLayout", "getManageLayoutIds",params);
				if(BeanUtils.isNotEmpty(list))return list.get(0).getTemplateHtml();
			}
		}catch(Exception e){
			throw e;
		}finally{
			TenantContext.clearIgnore();
		}
		return null;
	}

	//通过userId查询用户拥有的组织
	private List<String> getOrgSubByUserId(String userId){
		IPartyOrgService orgService = AppUtil.getBean(IPartyOrgService.class);
		// A user with no orgs yields an empty list. A parent shared by two orgs is added once per
		// org, which only repeats an identical query later.
		List<PartyEntity> orgs = orgService.findByUserId(userId);
		if(BeanUtils.isEmpty(orgs))return Collections.emptyList();
		List<String> objIds = new ArrayList<String>();		
		for (PartyEntity org : orgs) {	
			objIds.add(org.getId());
			List<PartyEntity> parents = orgService.findParents(org.getAlias());
			if(BeanUtils.isNotEmpty(parents)){
				for(PartyEntity parent:parents){
					objIds.add(parent.getId());
				}
			}
		}
		return objIds;
	}
	
	@Override
	public String getDefaultDesignHtml() {
		// Fixed designer markup for one full-width column row with remove and drag handles.
		// getDefaultLayout uses it as the placeholder design.
		StringBuffer html=new StringBuffer();
		html.append("<div class=\"lyrow ui-draggable\" style=\"display: block;\">");
		html.append("<a href=\"#close\" class=\"remove label label-danger\"><i class=\"glyphicon-remove glyphicon\"></i> 删除</a>");
		html.append("<span class=\"drag label label-default\"><i class=\"glyphicon glyphglyphicon glyphicon-move\"></i> 拖动</span>");
		html.append("<div class=\"preview\"><input type=\"text\" value=\"一列(12)\" readonly=\"readonly\" class=\"form-control\"></div>");
		html.append("<div class=\"view\">");
		html.append("<div class=\"row clearfix\">");
		html.append("<div class=\"col-md-12 column ui-sortable\"></div>");
		html.append("</div>");
		html.append("</div>");
		html.append("</div>");
		return html.toString();
	}

	@Override
	public DesktopManagePo getLayout(String id, List<DesktopColumnPo> list) {
		// An unknown id gives an unsaved default with no id, the placeholder design and isDef
		// true.
		DesktopManagePo desktopManage = get(id);
		if (BeanUtils.isEmpty(desktopManage)) {
			return getDefaultLayout();
		} else {
			desktopManage.setDesignHtml(desktopColumnRepository.parserDesignHtml(desktopManage.getDesignHtml(), list));
		}
		return desktopManage;
	}

	@Override
	public List<DesktopManagePo> queryList(QueryFilter filter, String key) {
		// The rights SQL is put on the caller's filter as the __sql parameter, so this call
		// changes the filter object.
		String sql = rightsDefService.buildSqls(RightsKey.DESKTOP_MANAGE.getKey(), key);
		filter.addParamsFilter("__sql", sql);
		return queryByKey("queryList", "queryListIds",
				filter);
	}
	
	private DesktopManagePo getDefaultLayout() {
		DesktopManagePo desktopManage = new DesktopManagePo();
		desktopManage.setDesignHtml(getDefaultDesignHtml());
		desktopManage.setIsDef(Bool.TRUE.value());
		return desktopManage;
	}

	@Override
	public  List<DesktopManagePo> getManageLayout(List<String> orgIds, char isDef) {
		Map<String, Object> params = b().p();
		params.put("orgIds", orgIds);
		params.put("isDef", isDef);
		// A null or empty org list also adds the isNullGroup flag; isDef is passed through as
		// given.
		if(BeanUtils.isEmpty(orgIds)) params.put("isNullGroup", true);
		return findByKey("getManageLayout",
				"getManageLayoutIds", params);
	}

	@Override
	public String getMasterHasRightsLayout(String userId) {
		// This uses the same search as getHasRightsLayout. The finally block clears the ignore
		// flag on every exit, including an exception.
		TenantContext.ignore();
		try{
			List<String> orgIds = getOrgSubByUserId(userId);
			if(BeanUtils.isEmpty(orgIds)){
				orgIds = getOrgSubByUserId(userId);
				if(BeanUtils.isEmpty(orgIds)){
					return null;
				}
			}
			// Unlike getHasRightsLayout, the ignore flag stays set through the layout queries as
			// well as the org lookup.
			for(String orgId:orgIds){
				Map<String, Object> params=b().a("orgIds", Arrays.asList(orgId.split(",")))
						.a("isDef", Bool.TRUE.value())
						.p();
				if(BeanUtils.isEmpty(orgId))params.put("isNullGroup", true);
				List<DesktopManagePo> list=findByKey("getManageLayout", "getManageLayoutIds",params);
				if(BeanUtils.isNotEmpty(list)){
					return list.get(0).getTemplateHtml();
				}
			}
			return null;
		}finally{
			TenantContext.clearIgnore();
		}
	}

}
