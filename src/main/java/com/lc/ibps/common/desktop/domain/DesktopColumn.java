/*
 * Manages desktop column records. It seeds the built-in columns described in a classpath
 * desktop.xml, giving each one the HTML of a matching .ftl template. It also toggles a column's
 * enabled flag and rejects duplicate aliases on save. initDesktopColumn decides whether seeding
 * runs, getSysList parses the XML into column entities, and initTemplate turns each entity into a
 * DesktopColumnPo with its template text and creates it.
 */
package com.lc.ibps.common.desktop.domain;

import cn.hutool.core.io.resource.ClassPathResource;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.base.core.constants.Bool;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.FileUtil;
import com.lc.ibps.base.core.util.JAXBUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.common.desktop.entity.DesktopColumns;
import com.lc.ibps.common.desktop.entity.ObjectFactory;
import com.lc.ibps.common.desktop.persistence.dao.DesktopColumnDao;
import com.lc.ibps.common.desktop.persistence.dao.DesktopColumnQueryDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.desktop.repository.DesktopColumnRepository;
import com.lc.ibps.common.desktop.util.DesktopUtil;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class DesktopColumn extends AbstractDomain<String, DesktopColumnPo> {

	private static final long serialVersionUID = 3426584473191552773L;

	private DesktopColumnDao desktopColumnDao;

	private DesktopColumnQueryDao desktopColumnQueryDao;

	private DesktopColumnRepository desktopColumnRepository;

	/**
	 * Resolves the bean through AppUtil on the first call and keeps it in the field. The other
	 * accessors follow the same pattern, since none of these fields is injected.
	 */
	private DesktopColumnDao desktopColumnDao() {
		if (null == desktopColumnDao) {
			desktopColumnDao = AppUtil.getBean(DesktopColumnDao.class);
		}
		return desktopColumnDao;
	}

	private DesktopColumnQueryDao desktopColumnQueryDao() {
		if (null == desktopColumnQueryDao) {
			desktopColumnQueryDao = AppUtil.getBean(DesktopColumnQueryDao.class);
		}
		return desktopColumnQueryDao;
	}

	private DesktopColumnRepository desktopColumnRepository() {
		if (null == desktopColumnRepository) {
			desktopColumnRepository = AppUtil.getBean(DesktopColumnRepository.class);
		}
		return desktopColumnRepository;
	}

	@Override
	protected void init() {
	}

	@Override
	public Class<DesktopColumnPo> getPoClass() {
		return DesktopColumnPo.class;
	}

	@Override
	protected IDao<String, DesktopColumnPo> getInternalDao() {
		return desktopColumnDao();
	}

	@Override
	protected IQueryDao<String, DesktopColumnPo> getInternalQueryDao() {
		return desktopColumnQueryDao();
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.desktop";
	}

	/**
	 * 初始化业务数据仪表系统默认栏目。
	 * 
	 * @throws Exception
	 */
	public void initDesktopColumn(boolean isForced) throws Exception {
		// Forced mode first deletes every stored column whose alias matches one in desktop.xml,
		// then recreates them all. For example, with three XML columns of which one is already
		// stored, one row is deleted and three are created. Stored columns whose alias is not in
		// the XML are left alone.
		if (isForced) {
			List<com.lc.ibps.common.desktop.entity.DesktopColumn> list = getSysList();
			for (int i = 0; i < list.size(); i++) {
				com.lc.ibps.common.desktop.entity.DesktopColumn desktopColumn = list.get(i);
				DesktopColumnPo desktopColumnPo = new DesktopColumnPo();
				BeanUtils.copyNotNullProperties(desktopColumnPo, desktopColumn);
				String alias = desktopColumnPo.getAlias();
				DesktopColumnPo dbTemplate = desktopColumnRepository().getByAlias(alias);
				if (BeanUtils.isNotEmpty(dbTemplate)) {
					delete(dbTemplate.getId());
				}
			}
			initTemplate(TenantContext.getCurrentTenantId());
		} else {
			// Without force, seeding runs only when getCounts returns zero, so any positive count
			// skips it entirely.
			int count = desktopColumnRepository().getCounts();
			if (count > 0) {
				return;
			} else {
				initTemplate(TenantContext.getCurrentTenantId());
			}
		}
	}

	/**
	 * 初始化模板.
	 */
	public void initTemplate(String tenantId) throws Exception {
		String templatePath = DesktopUtil.getDesktopTemplatePath();
		List<com.lc.ibps.common.desktop.entity.DesktopColumn> list = getSysList();
		for (int i = 0; i < list.size(); i++) {
			com.lc.ibps.common.desktop.entity.DesktopColumn desktopColumn = list.get(i);
			DesktopColumnPo col = new DesktopColumnPo();
			BeanUtils.copyNotNullProperties(col, desktopColumn);
			// The template is the alias plus .ftl under the templates folder of the desktop
			// template path. For example, alias news reads templatePath + "templates" + separator
			// + "news.ftl".
			String fileName = StringUtil.build(col.getAlias(), ".ftl");
			String path = StringUtil.build(templatePath, "templates", File.separator, fileName);
			InputStream is = new ClassPathResource(path).getStream();
			String templateHtml = FileUtil.readFile(is, "UTF-8", true);
			col.setTemplateHtml(templateHtml);
			// Each seeded column gets the given tenant and is created enabled, whatever values the
			// XML copy put in those fields.
			col.setTenantId(tenantId);
			col.setIsEnabled(Bool.TRUE.value());
			create(col);
		}
	}

	/**
	 * 通过xml，获取系统数据
	 * 
	 * @return
	 * @throws Exception
	 */
	private List<com.lc.ibps.common.desktop.entity.DesktopColumn> getSysList() throws Exception {
		String templatePath = DesktopUtil.getDesktopTemplatePath();
		String path = StringUtil.build(templatePath, "desktop.xml");
		// Try-with-resources closes the XML stream after JAXB unmarshalling. The root is cast to
		// DesktopColumns, and its column list is returned.
		try (InputStream is = new ClassPathResource(path).getStream()) {
			DesktopColumns desktopColumns = (DesktopColumns) JAXBUtil.unmarshall(is, ObjectFactory.class);
			return desktopColumns.getDesktopColumn();
		}
	}

	/**
	 * 启用或禁用。
	 * 
	 * @param id
	 * @param isEnabled
	 */
	public void setEnable(String id, String isEnabled) {
		// The get sits between setForUpdate and removeForUpdate, so that mode applies only to this
		// read and not to later calls on the repository.
		desktopColumnRepository().setForUpdate();
		DesktopColumnPo desktopColumn = desktopColumnRepository().get(id);
		desktopColumnRepository().removeForUpdate();
		desktopColumn.setIsEnabled(isEnabled);
		this.update(desktopColumn);
	}

	@Override
	public void save(DesktopColumnPo desktopColumnPo) {
		DesktopColumnPo entity = desktopColumnRepository().getByAlias(desktopColumnPo.getAlias());
		// A stored row with the same alias passes only if it is the row being saved. A new column
		// with a null id and a taken alias fails, since the stored id never equals null; the
		// BaseException carries the alias-exists code.
		if (BeanUtils.isNotEmpty(entity) && !entity.getId().equals(desktopColumnPo.getId())) {
			throw new BaseException(StateEnum.ERROR_SYSTEM_ALIAS_ALREADY_EXISTS.getCode(), StateEnum.ERROR_SYSTEM_ALIAS_ALREADY_EXISTS.getText());
		}
		super.save(desktopColumnPo);
	}

}
