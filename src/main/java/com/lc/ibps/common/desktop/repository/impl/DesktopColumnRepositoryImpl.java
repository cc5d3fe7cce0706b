/*
 * Desktop column repository that reads through the column query DAO and fills layout HTML with
 * column templates. parserDesignHtml walks the given columns in list order, and for each column
 * fillPlaces rewrites every element marked with that column's data-alias, keeping the opening and
 * closing tags and replacing everything between them. Each pass works on the output of the
 * previous pass, so a template that itself contains the data-alias of a later column is filled
 * too.
 */
package com.lc.ibps.common.desktop.repository.impl;

import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.common.desktop.domain.DesktopColumn;
import com.lc.ibps.common.desktop.persistence.dao.DesktopColumnQueryDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.desktop.repository.DesktopColumnRepository;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Repository
public class DesktopColumnRepositoryImpl extends AbstractRepository<String, DesktopColumnPo, DesktopColumn> implements DesktopColumnRepository {
	/**
	 * Injected as a lazy proxy, so the DAO bean is resolved on first use rather than at
	 * construction.
	 */
	@Resource
	@Lazy
	private DesktopColumnQueryDao desktopColumnQueryDao;

	@Override
	public Class<DesktopColumnPo> getPoClass() {
		return DesktopColumnPo.class;
	}

	@Override
	protected IQueryDao<String, DesktopColumnPo> getQueryDao() {
		return desktopColumnQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.desktop";
	}

	@Override
	public DesktopColumnPo getByAlias(String alias) {
		return transferPo(desktopColumnQueryDao.getByKey("getIdByAlias", alias));
	}

	@Override
	public int getCounts() {
		// Runs the getCounts statement with no parameter object.
		return desktopColumnQueryDao.countByKey("getCounts", null);
	}

	@Override
	public String parserDesignHtml(String designHtml, List<DesktopColumnPo> list) {
		// Null or empty HTML, or a null or empty column list, returns the input unchanged,
		// including a null input.
		if (StringUtil.isEmpty(designHtml) || BeanUtils.isEmpty(list)) {
			return designHtml;
		}
		String html = designHtml;
		for (DesktopColumnPo col : list) {
			// A null template clears the content of the placeholder instead of leaving the old
			// content in place.
			html = fillPlaces(html, col.getAlias(), col.getTemplateHtml() == null ? "" : col.getTemplateHtml());
		}
		return html;
	}

	// Replaces the content of every element with data-alias="alias" up to its matching end tag;
	// e.g. <div data-alias="news">old</div> becomes <div data-alias="news">content</div>.
	private String fillPlaces(String html, String alias, String content) {
		// Requires whitespace before data-alias and the exact quoted alias; group 1 captures the
		// tag name, which is used to find the matching close.
		Matcher open = Pattern.compile("<(\\w+)[^>]*\\sdata-alias=\"" + Pattern.quote(alias) + "\"[^>]*>").matcher(html);
		StringBuilder out = new StringBuilder();
		int from = 0;
		while (open.find(from)) {
			// The tag name is only \w characters, so it is safe inside the regex; the search
			// region starts just after the opening tag, and tags match case-insensitively.
			Matcher tag = Pattern.compile("<(/?)" + open.group(1) + "\\b[^>]*>", Pattern.CASE_INSENSITIVE).matcher(html);
			tag.region(open.end(), html.length());
			int depth = 1;
			// If no balanced close is found, everything from the opening tag to the end of the
			// HTML is replaced.
			int close = html.length();
			while (tag.find()) {
				// Each nested opening tag of the same name raises depth and each closing tag
				// lowers it; for example, <div data-alias="news"><div>x</div>old</div> gives
				// depths 2, 1, 0 and stops at the last </div>, yielding <div
				// data-alias="news">C</div> for content C.
				depth += tag.group(1).isEmpty() ? 1 : -1;
				if (depth == 0) {
					close = tag.start();
					break;
				}
			}
			// Content is appended literally, so $ and \ in a template are not read as replacement
			// syntax.
			out.append(html, from, open.end()).append(content);
			// The next search resumes at the closing tag, which skips the replaced range.
			from = close;
		}
		return out.append(html.substring(from)).toString();
	}
}
