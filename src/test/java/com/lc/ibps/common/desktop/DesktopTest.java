/*
 * Spring integration tests, configured from applicationContext.xml, that drive the desktop column,
 * personal layout and managed layout services against the configured data source. Results are
 * checked through the repositories and raw JdbcTemplate SQL. Each test builds its own rows with
 * small helpers, using prefixes such as "mlSys", "mlU" and "dm". The assertions pin down column
 * seeding, one personal layout per system and user, and the search of a user's organization before
 * its ancestors.
 */
package com.lc.ibps.common.desktop;

import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.base.web.context.DefaultCurrentContext;
import com.lc.ibps.common.desktop.domain.DesktopColumn;
import com.lc.ibps.common.desktop.domain.DesktopManage;
import com.lc.ibps.common.desktop.domain.DesktopMyLayout;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.desktop.persistence.entity.DesktopManagePo;
import com.lc.ibps.common.desktop.persistence.entity.DesktopMyLayoutPo;
import com.lc.ibps.common.desktop.repository.DesktopColumnRepository;
import com.lc.ibps.common.desktop.repository.DesktopManageRepository;
import com.lc.ibps.common.desktop.repository.DesktopMyLayoutRepository;
import com.lc.ibps.org.party.domain.PartyOrg;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(locations = "classpath:applicationContext.xml")
class DesktopTest {
	@Resource
	DesktopColumn desktopColumn;
	@Resource
	DesktopColumnRepository columnRepo;
	@Resource
	DesktopMyLayout myLayout;
	@Resource
	DesktopMyLayoutRepository myLayoutRepo;
	@Resource
	DesktopManage desktopManage;
	@Resource
	DesktopManageRepository manageRepo;
	@Resource
	DefaultCurrentContext currentContext;
	@Resource
	PartyOrg partyOrg;
	@Resource
	DataSource dataSource;

	/**
	 * Builds an unsaved column whose name and alias are both the given alias.
	 */
	static DesktopColumnPo col(String alias, String html) {
		DesktopColumnPo po = new DesktopColumnPo();
		po.setName(alias);
		po.setAlias(alias);
		po.setTemplateHtml(html);
		return po;
	}

	@Test
	void columnsSeedOnlyEmptyReseedKeepsOthersAliasUnique() throws Exception {
		// Emptying the table first sends init into the seeding branch. The next lines expect that
		// branch to add exactly three columns, including news enabled as "Y".
		new JdbcTemplate(dataSource).update("DELETE FROM T_DESKTOP_COLUMN");
		desktopColumn.initDesktopColumn(false);
		assertEquals(3, columnRepo.getCounts());
		DesktopColumnPo news = columnRepo.getByAlias("news");
		assertEquals("新闻", news.getName());
		assertEquals("Y", news.getIsEnabled());
		assertTrue(news.getTemplateHtml().startsWith("<div class=\"panel panel-default\" data-column=\"news\">"));
		// a table with rows is not seeded again
		desktopColumn.delete(columnRepo.getByAlias("todo").getId());
		desktopColumn.initDesktopColumn(false);
		assertEquals(2, columnRepo.getCounts());
		assertNull(columnRepo.getByAlias("todo"));
		DesktopColumnPo mine = col("mine", "<p/>");
		// Saving mine brings the count from 2 to 3. news is then disabled so the forced reseed
		// below can show it is replaced rather than kept.
		desktopColumn.save(mine);
		desktopColumn.setEnable(news.getId(), "N");
		assertEquals("N", columnRepo.get(news.getId()).getIsEnabled());
		// forced: the XML's columns are stored anew, the others stay
		desktopColumn.initDesktopColumn(true);
		// Expect 4: the three seeded columns are stored again next to mine. The old news id is
		// therefore gone, and the new news row is enabled.
		assertEquals(4, columnRepo.getCounts());
		assertNull(columnRepo.get(news.getId()));
		assertEquals("Y", columnRepo.getByAlias("news").getIsEnabled());
		assertNotNull(columnRepo.getByAlias("todo"));
		assertEquals(mine.getId(), columnRepo.getByAlias("mine").getId());
		// A new column reusing alias news fails with ERROR_SYSTEM_ALIAS_ALREADY_EXISTS. Re-saving
		// mine, which has an id, updates it without clashing with its own alias.
		BaseException ex = assertThrows(BaseException.class, () -> desktopColumn.save(col("news", "")));
		assertEquals(StateEnum.ERROR_SYSTEM_ALIAS_ALREADY_EXISTS.getCode(), ex.getCode());
		mine.setName("renamed");
		desktopColumn.save(mine);
		assertEquals("renamed", columnRepo.get(mine.getId()).getName());
	}

	/**
	 * Builds a personal layout for system mlSys. userId is set to "ignored" so the test can show
	 * that save takes the user from the current context instead.
	 */
	static DesktopMyLayoutPo my(String design, String html) {
		DesktopMyLayoutPo po = new DesktopMyLayoutPo();
		po.setSysAlias("mlSys");
		po.setDesignHtml(design);
		po.setTemplateHtml(html);
		po.setUserId("ignored");
		return po;
	}

	@Test
	void myLayoutOnePerSystemAndCurrentUser() {
		currentContext.setCurrentUserId("mlU1");
		// Two saves by mlU1 leave one row holding the second design and template, so a repeat save
		// for the same system and user updates that row.
		myLayout.save(my("d1", "t1"));
		myLayout.save(my("d2", "t2"));
		DesktopMyLayoutPo u1 = myLayoutRepo.getBySysAliasUserId("mlSys", "mlU1");
		assertEquals("d2", u1.getDesignHtml());
		assertEquals("t2", u1.getTemplateHtml());
		currentContext.setCurrentUserId("mlU2");
		myLayout.save(my("d3", "t3"));
		assertEquals("d3", myLayoutRepo.getBySysAliasUserId("mlSys", "mlU2").getDesignHtml());
		// mlU2's save created its own row and left mlU1's untouched, which leaves exactly 2 rows
		// for mlSys.
		assertEquals("d2", myLayoutRepo.get(u1.getId()).getDesignHtml());
		assertEquals(2, new JdbcTemplate(dataSource).queryForObject(
				"SELECT COUNT(*) FROM T_DESKTOP_MYLAYOUT WHERE SYS_ALIAS_='mlSys'", Integer.class));
		assertNull(myLayoutRepo.getBySysAliasUserId("mlSys", "ignored"));
	}

	/**
	 * Creates an organization through the domain, using the id as its name and alias, under the
	 * given parent.
	 */
	void org(String id, String parentId) {
		PartyOrgPo po = new PartyOrgPo();
		po.setId(id);
		po.setName(id);
		po.setOrgAlias(id);
		po.setParentId(parentId);
		partyOrg.create(po);
	}

	/**
	 * Creates a managed layout whose design holds blocks a and z. The template "T-" plus the id
	 * lets the assertions tell which layout a lookup chose.
	 */
	void manage(String id, String orgId, String isDef) {
		DesktopManagePo po = new DesktopManagePo();
		po.setId(id);
		po.setOrgId(orgId);
		po.setIsDef(isDef);
		po.setDesignHtml("<div class=\"row\"><div data-alias=\"a\"><div>old</div></div><div data-alias=\"z\">z</div></div>");
		po.setTemplateHtml("T-" + id);
		desktopManage.create(po);
	}

	static List<String> ids(List<DesktopManagePo> list) {
		return list.stream().map(DesktopManagePo::getId).collect(Collectors.toList());
	}

	@Test
	void managedLayoutsUserOrgBeforeAncestors() {
		// Tree: dmP above dmA, and employee dmU inserted straight into T_PARTY_EMPLOYEE with group
		// dmA. The layouts are dmL0 (no organization, default), dmLP (dmP, default) and dmLX (dmA,
		// not default).
		org("dmP", "0");
		org("dmA", "dmP");
		new JdbcTemplate(dataSource).update("INSERT INTO T_PARTY_EMPLOYEE (ID_, NAME_, GROUP_ID_) VALUES ('dmU', 'u', 'dmA')");
		manage("dmL0", null, "Y");
		manage("dmLP", "dmP", "Y");
		manage("dmLX", "dmA", "N");
		assertEquals("T-dmL0", manageRepo.getDefaultManagerLayout());
		// dmA has only the non-default dmLX, so the lookup for dmU falls back to the default
		// layout of its ancestor dmP.
		assertEquals("T-dmLP", manageRepo.getHasRightsLayout("dmU"));
		// Once dmA has its own default dmLA, that layout wins over the ancestor in both lookups. A
		// user with no employee row gets null.
		manage("dmLA", "dmA", "Y");
		assertEquals("T-dmLA", manageRepo.getHasRightsLayout("dmU"));
		assertEquals("T-dmLA", manageRepo.getMasterHasRightsLayout("dmU"));
		assertNull(manageRepo.getHasRightsLayout("dmNobody"));
		assertNull(manageRepo.getMasterHasRightsLayout("dmNobody"));
		// With no organization ids, only the default dmL0 without an organization matches. With
		// [dmA, dmP], the assertion requires dmLA before dmLP.
		assertEquals(List.of("dmL0"), ids(manageRepo.getManageLayout(List.of(), 'Y')));
		assertEquals(List.of("dmLA", "dmLP"), ids(manageRepo.getManageLayout(List.of("dmA", "dmP"), 'Y')));

		// An unknown layout id yields a fresh unsaved default with a null id, isDef "Y" and the
		// repository's default design html.
		DesktopManagePo def = manageRepo.getLayout("dmNone", List.of());
		assertNull(def.getId());
		assertEquals("Y", def.getIsDef());
		assertEquals(manageRepo.getDefaultDesignHtml(), def.getDesignHtml());
		// A matching column rewrites its block: the inner "<div>old</div>" of data-alias a becomes
		// column a's template "<b>A</b>". Block z has no matching column and is kept as is.
		assertEquals("<div class=\"row\"><div data-alias=\"a\"><b>A</b></div><div data-alias=\"z\">z</div></div>",
				manageRepo.getLayout("dmLA", List.of(col("a", "<b>A</b>"))).getDesignHtml());

		DefaultQueryFilter filter = new DefaultQueryFilter();
		filter.addFilterWithRealValue("ORG_ID_", "dmA", "dmA", QueryOP.EQUAL);
		// Both dmA layouts match the ORG_ID_ filter. The ids are sorted because the assertion does
		// not depend on the query's order.
		assertEquals(List.of("dmLA", "dmLX"), ids(manageRepo.queryList(filter, "dmKey")).stream().sorted().collect(Collectors.toList()));
	}
}
