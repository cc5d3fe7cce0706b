/*
 * Checks ResourcesRepository lookups and both kinds of favourites on a fixture built once per
 * class. The PER_CLASS lifecycle lets the @BeforeAll method be non-static and use injected beans.
 * In the fixture, rs1 is top level and shown, rs2 is its hidden child of type "request", and rs3
 * is top level with sn 3 and tenant-checked. User rsU reaches rs1 and rs2 through role rsRole and
 * rs3 through group rsGroup. Only the favourites test adds rows, and it adds only favourites.
 */
package com.lc.ibps.org.auth;

import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.org.app.domain.AppResFavorites;
import com.lc.ibps.org.app.persistence.entity.AppResFavoritesPo;
import com.lc.ibps.org.app.repository.AppResFavoritesRepository;
import com.lc.ibps.org.auth.domain.Resources;
import com.lc.ibps.org.auth.domain.ResourcesFavorites;
import com.lc.ibps.org.auth.persistence.entity.ResourcesFavoritesPo;
import com.lc.ibps.org.auth.persistence.entity.ResourcesPo;
import com.lc.ibps.org.auth.repository.ResourcesFavoritesRepository;
import com.lc.ibps.org.auth.repository.ResourcesRepository;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(locations = "classpath:applicationContext.xml")
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class ResourcesRepositoryTest {
	@Resource
	ResourcesRepository repo;
	@Resource
	Resources resources;
	@Resource
	ResourcesFavorites favorites;
	@Resource
	ResourcesFavoritesRepository favRepo;
	@Resource
	AppResFavorites appFavorites;
	@Resource
	AppResFavoritesRepository appFavRepo;
	@Resource
	DataSource dataSource;

	/**
	 * Builds the path by hand (the id at top level, otherwise parent + "." + id), which is right
	 * only one level deep, as in this fixture. The lookups below rely on the derived alias "a"+id,
	 * name "N"+id and url "/"+id.
	 */
	ResourcesPo res(String id, String parentId, int sn, String type, String isShow, String tenantChecked) {
		ResourcesPo po = new ResourcesPo();
		po.setId(id);
		po.setName("N" + id);
		po.setAlias("a" + id);
		po.setSystemId("rsSys");
		po.setParentId(parentId);
		po.setPath("0".equals(parentId) ? id : parentId + "." + id);
		po.setSn(sn);
		po.setDefaultUrl("/" + id);
		po.setResourceType(type);
		po.setIsShow(isShow);
		po.setTenantChecked(tenantChecked);
		po.setTenantType("rsTT");
		resources.create(po);
		return po;
	}

	static List<String> ids(List<ResourcesPo> list) {
		return list.stream().map(ResourcesPo::getId).collect(Collectors.toList());
	}

	@BeforeAll
	void data() {
		res("rs1", "0", 1, null, "Y", "N");
		res("rs2", "rs1", 1, "request", "N", "N");
		res("rs3", "0", 3, null, "N", "Y");
		// These raw inserts fill columns by position. The subsystem alias "rsAlias" is the key
		// that loadXml and findTenantCheckedBySystemAlias take.
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		jdbc.update("INSERT INTO T_AUTH_SUBSYSTEM VALUES ('rsSys', 'rsAlias')");
		jdbc.update("INSERT INTO T_PARTY_USER_ROLE VALUES ('rsUR', 'rsU', 'rsRole')");
		jdbc.update("INSERT INTO T_PARTY_USER_GROUP VALUES ('rsUG', 'rsU', 'rsGroup')");
		// Each grant row's id is owner + resource id, keeping the three ids distinct.
		for (String[] g : new String[][] { { "rsRole", "rs1" }, { "rsRole", "rs2" }, { "rsGroup", "rs3" } }) {
			jdbc.update("INSERT INTO T_AUTH_ROLE_RES VALUES (?, ?, 'rsSys', ?)", g[0] + g[1], g[0], g[1]);
		}
	}

	@Test
	void aliasSnAndChildrenChecks() {
		ResourcesPo po = new ResourcesPo();
		po.setSystemId("rsSys");
		po.setAlias("ars1");
		po.setParentId("0");
		po.setSn(1);
		// With no id, any row with alias ars1 or sn 1 under "0" counts, so rs1 matches. Giving
		// rs1's own id excludes that row, and a different id makes it count again.
		assertTrue(repo.isAliasExists(po));
		assertTrue(repo.isSnExists(po));
		po.setId("rs1");
		assertFalse(repo.isAliasExists(po));
		assertFalse(repo.isSnExists(po));
		po.setId("rsOther");
		assertTrue(repo.isAliasExists(po));
		assertTrue(repo.isChildrenExists(repo.get("rs1")));
		assertFalse(repo.isChildrenExists(repo.get("rs2")));
	}

	@Test
	void lookups() throws Exception {
		assertEquals("rs2", repo.getParentResourcesByParentId("rs1", "Nrs2").getId());
		// Under "0" the highest sn is 3, from rs3; rs2 has no children and gives 0.
		assertEquals(3, repo.getMaxSn("rsSys", "0"));
		assertEquals(0, repo.getMaxSn("rsSys", "rs2"));
		assertEquals(List.of("rs2"), ids(repo.getByParentIdAndSystemId("rs1", "rsSys")));
		assertEquals(List.of("rs2"), ids(repo.findByParentId("rs1")));
		assertEquals(List.of("rs1", "rs2"), ids(repo.findByPath("rs1")));
		assertEquals("rs1", repo.getByUrl("/rs1").getId());
		assertNull(repo.getByUrl("/none"));
		assertEquals(List.of("rs1"), ids(repo.findByUrl("/rs1")));
		assertEquals("rs2", repo.getBySystemIdAlias("rsSys", "ars2").getId());
		assertEquals(List.of("rs1", "rs3"), ids(repo.findNullTypeBySystemId("rsSys")));
		assertEquals(List.of("rs1", "rs3"), ids(repo.findByAliases(Arrays.asList("ars1", "ars3"))));
		assertEquals(List.of("rs1", "rs2", "rs3"), ids(repo.findByTenantType("rsTT")));
		assertEquals(List.of("rs3"), ids(repo.findCheckedByTenant("rsSys")));
		assertEquals(List.of("rs3"), ids(repo.findTenantCheckedBySystemAlias("rsAlias")));
		// Listed aliases narrow the output to those resources. With null all three are written,
		// counted as the pieces after splitting on "<resource " minus one.
		assertEquals("<resources system=\"rsAlias\"><resource alias=\"ars1\" name=\"Nrs1\" url=\"/rs1\"/>"
				+ "<resource alias=\"ars3\" name=\"Nrs3\" url=\"/rs3\"/></resources>", repo.loadXml("rsAlias", "ars1,ars3"));
		assertEquals(3, repo.loadXml("rsAlias", null).split("<resource ").length - 1);
	}

	@Test
	void resourcesOfAUser() {
		// With the flag false only rs1 and rs2 come back; true adds rs3, which rsU reaches only
		// through rsGroup.
		assertEquals(List.of("rs1", "rs2"), ids(repo.getByUserIdSystemId("rsU", false, "rsSys")));
		assertEquals(List.of("rs1", "rs2", "rs3"), ids(repo.getByUserIdSystemId("rsU", true, "rsSys")));
		// The extra "Y" keeps only shown resources, and of the three only rs1 has isShow "Y".
		assertEquals(List.of("rs1"), ids(repo.getByUserIdSystemId("rsU", true, "rsSys", "Y")));
		assertEquals(List.of("rs1", "rs3"), ids(repo.findCheckedByUserId("rsU", true)));
		assertEquals(List.of("rs1"), ids(repo.findCheckedByUserId("rsU", false, "rsSys")));
		assertEquals(Set.of("rs1", "rs2", "rs3"), repo.findIDSetByUserId("rsU", true));
		assertEquals(Set.of("/rs1", "/rs2"), repo.findUrlSetByUserId("rsU", false));
		assertTrue(repo.findByUserId("rsNobody", true).isEmpty());
	}

	@Test
	void favourites() {
		// Favourites are made for rs1 and then rs3, so the last one by creator rsU is rs3 in both
		// repositories.
		for (String resId : new String[] { "rs1", "rs3" }) {
			ResourcesFavoritesPo f = new ResourcesFavoritesPo();
			f.setResId(resId);
			f.setCreateBy("rsU");
			favorites.create(f);
			AppResFavoritesPo a = new AppResFavoritesPo();
			a.setResId(resId);
			a.setCreateBy("rsU");
			appFavorites.create(a);
		}
		assertEquals("rs3", favRepo.getLastByCreateBy("rsU").getResId());
		assertEquals("rs3", appFavRepo.getLastByCreateBy("rsU").getResId());
		Map<String, Object> p = Map.of("resId", "rs1", "createBy", "rsU");
		assertEquals("rs1", favRepo.getByResIdCreateBy(p).getResId());
		assertEquals("rs1", appFavRepo.getByResIdCreateBy(p).getResId());
		assertNull(favRepo.getLastByCreateBy("rsNobody"));

		DefaultQueryFilter filter = new DefaultQueryFilter();
		filter.addFilterWithRealValue("CREATE_BY_", "rsU", "rsU", QueryOP.EQUAL);
		// The two repositories take "query" in different argument positions. Both should find the
		// two favourites created above.
		assertEquals(2, favRepo.findLeftRight("query", null, filter.getParams()).size());
		assertEquals(2, appFavRepo.findLeftRight(null, "query", filter.getParams()).size());

		DefaultQueryFilter byUser = new DefaultQueryFilter();
		byUser.addParamsFilter("userId", "rsU");
		// The expected order is the reverse of creation: rs3, then rs1.
		assertEquals(List.of("rs3", "rs1"), ids(repo.queryByFavorites(byUser)));
	}
}
