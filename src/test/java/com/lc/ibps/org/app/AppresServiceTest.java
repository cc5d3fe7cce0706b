/*
 * Tests app resources against the shared context and database: XML import, moving a subtree,
 * sorting, filling in types, deletion, and cache eviction. Resources form a tree where parent id
 * "0" marks top level, path is the dot-joined ids from the root, and sn orders siblings. Each test
 * uses its own id or alias prefix, because all the tests write to the same database.
 */
package com.lc.ibps.org.app;

import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.base.framework.cache.ICache;
import com.lc.ibps.org.app.domain.Appres;
import com.lc.ibps.org.app.persistence.entity.AppresPo;
import com.lc.ibps.org.app.repository.AppresRepository;
import com.lc.ibps.org.app.service.AppresService;

import java.util.Arrays;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(locations = "classpath:applicationContext.xml")
class AppresServiceTest {
	@Resource
	AppresService service;
	@Resource
	Appres appres;
	@Resource
	AppresRepository repo;
	@Resource
	ICache cache;

	/**
	 * Creates a resource under system "appSys" and returns the stored row, so fields that create
	 * derives, such as path, can be checked.
	 */
	AppresPo node(String id, String parentId, Integer sn) {
		AppresPo po = new AppresPo();
		po.setId(id);
		po.setParentId(parentId);
		po.setSn(sn);
		po.setSystemId("appSys");
		appres.create(po);
		return repo.get(id);
	}

	@Test
	void importKeepsOrCoversAndMovesSnClashToTheEnd() throws Exception {
		// %s is the folder's name, so a later import can differ from the first only in that name.
		// A and B both ask for sn 1 so that their sns clash.
		String xml = "<appres><appres alias=\"impT\" name=\"%s\" sn=\"1\" isFolder=\"Y\">"
				+ "<appres alias=\"impA\" name=\"A\" sn=\"1\"/><appres alias=\"impB\" name=\"B\" sn=\"1\"/></appres></appres>";
		service.importRes(String.format(xml, "T1"), "impSys", "0", false);
		AppresPo t = repo.findBySystemIdAlias("impSys", "impT"), a = repo.findBySystemIdAlias("impSys", "impA"),
				b = repo.findBySystemIdAlias("impSys", "impB");
		assertEquals("0", t.getParentId());
		assertEquals(t.getId(), t.getPath());
		assertEquals(t.getId() + "." + a.getId(), a.getPath());
		assertEquals(t.getId(), b.getParentId());
		// A keeps sn 1 and B, clashing with it, is moved to the end: 1 + 1 = 2.
		assertEquals(1, a.getSn());
		assertEquals(2, b.getSn());

		service.importRes(String.format(xml, "T2"), "impSys", "0", false);
		assertEquals("T1", repo.get(t.getId()).getName());
		service.importRes(String.format(xml, "T2"), "impSys", "0", true);
		assertEquals("T2", repo.get(t.getId()).getName());
		// The clash is counted against the stored siblings, the row's own old sn included.
		assertEquals(3, repo.get(b.getId()).getSn());
		// Path prefix T returns T and both children, three rows in all, so a repeated import adds
		// no duplicates.
		assertEquals(3, repo.findByPath(t.getId()).size());
	}

	@Test
	void saveSortMoveAndUpdateNode() {
		node("mvA", "0", 1);
		node("mvB", "mvA", 1);
		node("mvC", "mvB", 1);
		node("mvD", "mvC", 1);
		node("mvT", "0", 2);
		node("mvX", "mvT", 1);
		// mvB gets sn 2 because mvX already holds 1 under mvT. Paths below mvB are rewritten with
		// the new prefix, while their parent ids stay the same.
		service.move("mvB", "appSys", "mvT");
		AppresPo b = repo.get("mvB");
		assertEquals("mvT", b.getParentId());
		assertEquals("mvT.mvB", b.getPath());
		assertEquals(2, b.getSn());
		assertEquals("mvT.mvB.mvC", repo.get("mvC").getPath());
		assertEquals("mvB", repo.get("mvC").getParentId());
		assertEquals("mvT.mvB.mvC.mvD", repo.get("mvD").getPath());
		// Moving back to "0" makes mvB's path just its own id, and mvD's path follows.
		service.move("mvB", "appSys", "0");
		assertEquals("mvB", repo.get("mvB").getPath());
		assertEquals("mvB.mvC.mvD", repo.get("mvD").getPath());

		// saveSort gives each id its position in the array, counting from 1.
		service.saveSort(new String[] { "mvT", "mvA" });
		assertEquals(1, repo.get("mvT").getSn());
		assertEquals(2, repo.get("mvA").getSn());

		AppresPo dir = repo.get("mvA");
		dir.setIsFolder("Y");
		appres.update(dir);
		// updateNode sets folders to "dir" and the rest to "menu", so no row is left with a null
		// type.
		service.updateNode();
		assertEquals("dir", repo.get("mvA").getResourceType());
		assertEquals("menu", repo.get("mvC").getResourceType());
		assertTrue(repo.findNullType().isEmpty());
	}

	@Test
	void deleteCascadesOrLiftsChildren() {
		node("dlA", "0", 1);
		node("dlB", "dlA", 1);
		node("dlC", "dlB", 1);
		node("dlE", "dlC", 1);
		node("dlBx", "0", 2);
		// Without cascade, dlB's child dlC moves up to dlA and the paths below it are rebuilt.
		service.deleteById("dlB", false);
		assertNull(repo.get("dlB"));
		assertEquals("dlA", repo.get("dlC").getParentId());
		assertEquals("dlA.dlC", repo.get("dlC").getPath());
		assertEquals("dlA.dlC.dlE", repo.get("dlE").getPath());

		node("dlB", "dlA", 2);
		node("dlD", "dlB", 1);
		// Cascade removes the whole subtree under dlA, including dlB and dlD recreated just above,
		// but leaves the top-level dlBx.
		service.deleteById("dlA", true);
		assertNull(repo.get("dlA"));
		assertNull(repo.get("dlC"));
		assertNull(repo.get("dlD"));
		assertNull(repo.get("dlE"));
		assertNotNull(repo.get("dlBx"));

		node("dlR", "0", 3);
		node("dlS", "dlR", 1);
		// A child lifted from a top-level node gets parent "0", and its path becomes its own id.
		service.deleteById("dlR", false);
		assertEquals("0", repo.get("dlS").getParentId());
		assertEquals("dlS", repo.get("dlS").getPath());

		service.deleteByIds(new String[] { "dlS" });
		appres.removeByIds(Arrays.asList("dlBx"));
		assertNull(repo.get("dlS"));
		assertNull(repo.get("dlBx"));
	}

	@Test
	void evictClearsListAndUserRoleKeys() {
		// All three keys are in region "ibps.res". Eviction is expected to clear only keys
		// starting "list:" and "userRoleAppres:", so the "AppresPo:" key survives.
		cache.set("ibps.res", "list:evA", 1);
		cache.set("ibps.res", "userRoleAppres:evB", 1);
		cache.set("ibps.res", "AppresPo:evC", 1);
		appres.evictByKeyPrefix();
		assertNull(cache.get("ibps.res", "list:evA").getValue());
		assertNull(cache.get("ibps.res", "userRoleAppres:evB").getValue());
		assertNotNull(cache.get("ibps.res", "AppresPo:evC").getValue());
	}
}
