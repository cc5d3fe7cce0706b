/*
 * Maintains a per-subsystem tree of application resources in which each record keeps a parentId
 * and a dot-joined path of ids running from its root to itself. Create and update rebuild the path
 * from the stored parent before saving. XML import walks the parsed elements recursively and
 * matches existing records by system and alias. Move and non-cascading delete rewrite the paths of
 * descendants through updatePath. The DAOs and the repository are fetched from the application
 * context on first use and kept in fields.
 */
package com.lc.ibps.org.app.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JAXBUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.id.UniqueIdUtil;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.app.persistence.dao.AppresDao;
import com.lc.ibps.org.app.persistence.dao.AppresQueryDao;
import com.lc.ibps.org.app.persistence.entity.AppresPo;
import com.lc.ibps.org.app.persistence.vo.AppresXml;
import com.lc.ibps.org.app.repository.AppresRepository;
import com.lc.ibps.org.app.repository.impl.AppresRepositoryImpl;

import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.xml.bind.JAXBException;

import org.springframework.stereotype.Service;

@Service
public class Appres extends AbstractDomain<String, AppresPo> {
	private static final long serialVersionUID = 9120400282670449982L;
	private AppresDao appresDao;
	private AppresQueryDao appresQueryDao;
	/**
	 * Set lazily by appresRepository(). setResValues and move read this field directly, which
	 * works because an accessor call earlier in the same method has already filled it.
	 */
	private AppresRepository appresRepository;

	private AppresDao appresDao() {
		if (appresDao == null) {
			appresDao = AppUtil.getBean(AppresDao.class);
		}
		return appresDao;
	}

	private AppresQueryDao appresQueryDao() {
		if (appresQueryDao == null) {
			appresQueryDao = AppUtil.getBean(AppresQueryDao.class);
		}
		return appresQueryDao;
	}

	private AppresRepository appresRepository() {
		if (appresRepository == null) {
			appresRepository = AppUtil.getBean(AppresRepository.class);
		}
		return appresRepository;
	}

	@Override
	protected void init() {
	}

	@Override
	protected boolean isCreateEvictable() {
		return true;
	}

	@Override
	public Class<AppresPo> getPoClass() {
		return AppresPo.class;
	}

	@Override
	protected IQueryDao<String, AppresPo> getInternalQueryDao() {
		return appresQueryDao();
	}

	@Override
	protected IDao<String, AppresPo> getInternalDao() {
		return appresDao();
	}

	@Override
	public String getInternalCacheName() {
		// This is the same cache name that AppResFavoritesRepositoryImpl returns.
		return "ibps.res";
	}

	@Override
	public void create(AppresPo appresPo) {
		// The id must exist before the path is built, because a node's path ends with its own id.
		setPath(appresPo);
		super.create(appresPo);
	}

	@Override
	protected void updateInternal(AppresPo appresPo) {
		setPath(appresPo);
		super.updateInternal(appresPo);
	}

	public void importRes(String xmlData, String subSysId, String pid, boolean cover) throws UnsupportedEncodingException, JAXBException {
		AppresXml resXml = JAXBUtil.unmarshall(xmlData, AppresXml.class);
		// Nothing is imported when unmarshalling gives an empty result. Otherwise the top element
		// is attached under pid.
		if (BeanUtils.isNotEmpty(resXml)) {
			createResource(resXml, subSysId, pid, cover);
		}
	}

	/**
	 * Looks up the parent by parentId. With parent path "a.b" and id "c" the result is "a.b.c".
	 * When no parent is found, the path is just the id.
	 */
	private void setPath(AppresPo appresPo) {
		if (BeanUtils.isEmpty(appresPo.getId())) {
			appresPo.setId(UniqueIdUtil.getId());
		}
		String pid = appresPo.getParentId();
		AppresPo parentPo = appresRepository().get(pid);
		if (BeanUtils.isEmpty(parentPo)) {
			appresPo.setPath(appresPo.getId());
		} else {
			appresPo.setPath(StringUtil.build(parentPo.getPath(), ".", appresPo.getId()));
		}
	}

	private void createResource(AppresXml resXml, String subSysId, String pid, boolean cover) {
		// An element without an alias creates no record of its own. Its children are imported
		// directly under the root "0", and pid is ignored.
		if (StringUtil.isEmpty(resXml.getAlias())) {
			createSubResource(resXml.getAppres(), subSysId, "0", cover);
			return;
		}
		// The lookup by system and alias is bracketed by setForUpdate and removeForUpdate on the
		// repository.
		appresRepository().setForUpdate();
		AppresPo po = appresRepository().findBySystemIdAlias(subSysId, resXml.getAlias());
		appresRepository().removeForUpdate();
		if (BeanUtils.isEmpty(po)) {
			po = new AppresPo();
			po.setId(UniqueIdUtil.getId());
			setResValues(resXml, subSysId, pid, po);
			// create runs setPath, so the path is recomputed from the parentId chosen in
			// setResValues.
			create(po);
		} else if (cover) {
			setResValues(resXml, subSysId, pid, po);
			super.update(po);
		}
		createSubResource(resXml.getAppres(), subSysId, po.getId(), cover);
	}

	private void setResValues(AppresXml resXml, String subSysId, String pid, AppresPo po) {
		po.setAlias(resXml.getAlias());
		po.setDefaultUrl(resXml.getDefaultUrl());
		po.setDesc(resXml.getDesc());
		po.setDisplayInMenu(resXml.getDisplayInMenu());
		po.setIcon(resXml.getIcon());
		po.setIconBgColor(resXml.getIconBgColor());
		po.setIconFontColor(resXml.getIconFontColor());
		po.setIconType(resXml.getIconType());
		po.setIsFolder(resXml.getIsFolder());
		po.setIsOpen(resXml.getIsOpen());
		po.setName(resXml.getName());
		po.setSn(resXml.getSn());
		po.setBgColor(resXml.getBgColor());
		po.setSystemId(subSysId);
		// If pid does not resolve to a record, the node is placed at the root "0" and its path is
		// its own id.
		AppresPo parentPo = appresRepository().get(pid);
		if (BeanUtils.isEmpty(parentPo)) {
			po.setParentId("0");
			po.setPath(po.getId());
		} else if (!resXml.getAlias().equals(parentPo.getAlias())) {
			po.setParentId(pid);
			po.setPath(StringUtil.build(parentPo.getPath(), ".", po.getId()));
		}

		// If the sn is already taken, it becomes one above the highest sn under the same parent;
		// for example, a maximum of 5 gives 6.
		if (appresRepository.isSnExists(po) > 0) {
			Integer maxSn = appresRepository.getMaxSn("app", po.getParentId());
			po.setSn(maxSn + 1);
		}
	}

	private void createSubResource(List<AppresXml> subXmlList, String subSysId, String pid, boolean cover) {
		if (BeanUtils.isEmpty(subXmlList)) {
			return;
		}
		for (AppresXml subXml : subXmlList) {
			createResource(subXml, subSysId, pid, cover);
		}
	}

	public void saveSort(String[] ids) {
		for (int i = 0; i < ids.length; i++) {
			String id = ids[i];
			// Each id gets its 1-based array position as its sn, so ["x","y"] gives x=1 and y=2.
			int sn = i + 1;
			update("updateSn", id, b().a("id", id).a("sn", sn).p());
		}
	}

	/**
	 * Descendant paths are rewritten after the node's own path. A targetId of "0" means the root.
	 * Any other targetId must exist, because targetPo.getId() is called on it.
	 */
	public void move(String targetId, AppresPo appresPo) {
		AppresPo targetPo = appresRepository().get(targetId);
		if ("0".equals(targetId)) {
			appresPo.setParentId(targetId);
			appresPo.setPath(appresPo.getId());
			if (appresRepository.isSnExists(appresPo) > 0) {
				Integer maxSn = appresRepository.getMaxSn("app", targetId);
				appresPo.setSn(maxSn + 1);
			}
		} else {
			appresPo.setParentId(targetPo.getId());
			// If the target's path is empty, the moved node's path is only its own id.
			if (StringUtil.isNotEmpty(targetPo.getPath())) {
				appresPo.setPath(StringUtil.build(targetPo.getPath(), ".", appresPo.getId()));
			} else {
				appresPo.setPath(appresPo.getId());
			}
			// Sn clashes are resolved the same way as at the root, using the target as the parent.
			if (appresRepository.isSnExists(appresPo) > 0) {
				Integer maxSn = appresRepository.getMaxSn("app", targetId);
				appresPo.setSn(maxSn + 1);
			}
		}

		// For the root case targetPo comes from get("0"). Example: if b moves under a target whose
		// path is "t", its child path "a.b.c" becomes "t.b.c".
		super.update(appresPo);
		updatePath(appresPo.getId(), targetPo, false);
	}

	public void deleteById(String id, boolean cascade) {
		if (StringUtil.isEmpty(id)) {
			return;
		}
		if (cascade) {
			// Each record that findByPath returns for this id is deleted one at a time.
			List<AppresPo> list = appresRepository().findByPath(id);
			for (AppresPo appresPo : list) {
				super.delete(appresPo.getId());
			}
		} else {
			// The record must exist. Its children are moved up to its parent before it is deleted.
			AppresPo po = appresRepository().get(id);
			AppresPo targetPo = appresRepository().get(po.getParentId());
			updatePath(id, targetPo, true);
			super.delete(id);
		}
	}

	/**
	 * 更新子资源的path。
	 * 
	 * @param id
	 *            源ID。
	 * @param targetPo
	 *            更新之后的父节点。
	 * @param deleteFlag
	 *            是否删除。
	 */
	private void updatePath(String id, AppresPo targetPo, boolean deleteFlag) {
		String parentId = "0";
		String parentPath = "";
		// On delete, the prefix is the parent's path plus "." (or empty when there is no parent),
		// and direct children take the parent's id (or "0"). On move, children keep id as their
		// parent and the prefix is the target path, then id, each followed by "." (or just id plus
		// "." when there is no target).
		if (deleteFlag) {
			if (BeanUtils.isNotEmpty(targetPo)) {
				parentPath = StringUtil.build(targetPo.getPath(), ".");
				parentId = targetPo.getId();
			}
		} else {
			parentId = id;
			if (BeanUtils.isNotEmpty(targetPo)) {
				parentPath = StringUtil.build(targetPo.getPath(), ".", id, ".");
			} else {
				parentPath = StringUtil.build(id, ".");
			}
		}
		appresRepository().setForUpdate();
		List<AppresPo> subPoList = appresRepository().findByPath(id);
		appresRepository().removeForUpdate();

		for (AppresPo subPo : subPoList) {
			String path = subPo.getPath();
			// Only paths that continue past id+"." give two parts. The node's own path "a.b" gives
			// one part and is skipped. On delete with parent path "a", "a.b.c" becomes "a.c", and
			// "a.b.c.d" becomes "a.c.d" with its parentId unchanged.
			String[] pathStr = path.split(StringUtil.build(id, "."));
			if (pathStr.length == 2) {
				// 判断父节点Id是否为id，否则不需要更新。
				if (id.equals(subPo.getParentId())) {
					subPo.setParentId(parentId);
				}
				subPo.setPath(StringUtil.build(parentPath, pathStr[1]));
				super.update(subPo);
			}
		}
	}

	public void removeByIds(List<String> ids) {
		// Batch removal goes through the inherited deleteByIds using the "removeByIds" statement.
		deleteByIds("removeByIds", b().a("ids", ids).p(), ids, 100);
	}

	@Override
	public void evictByKeyPrefix() {
		super.evictByKeyPrefix();
		// Also evicts the cache keys under the user-role-resources prefix, so cached role resource
		// lists are cleared together with this cache.
		super.evictByKeyPrefix(AppresRepositoryImpl.createUserRoleResourcesCacheKeyPrefix());
	}
}
