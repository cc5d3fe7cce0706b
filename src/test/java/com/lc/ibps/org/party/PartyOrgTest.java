/*
 * Tests the org domain and repository against the shared context. Each org also has a party entity
 * row holding the tree path (ids each followed by a dot), its depth, sn and tenant. Raw SQL adds
 * the employees, positions, relations, roles and grants that block a delete or drive a lookup.
 * Each test uses its own id prefix because the database is shared.
 */
package com.lc.ibps.org.party;

import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.api.org.constant.OrgStatus;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.org.party.domain.PartyOrg;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;
import com.lc.ibps.org.party.repository.PartyEntityRepository;
import com.lc.ibps.org.party.repository.PartyOrgRepository;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(locations = "classpath:applicationContext.xml")
class PartyOrgTest {
	@Resource
	PartyOrg partyOrg;
	@Resource
	PartyOrgRepository repo;
	@Resource
	PartyEntityRepository entityRepo;
	@Resource
	DataSource dataSource;

	/**
	 * Sets alias "a"+id and name "N"+id, then returns the stored row so fields filled in by
	 * create, such as path, can be checked.
	 */
	PartyOrgPo org(String id, String parentId, Integer sort, String creditCode) {
		PartyOrgPo po = new PartyOrgPo();
		po.setId(id);
		po.setName("N" + id);
		po.setOrgAlias("a" + id);
		po.setParentId(parentId);
		po.setSort(sort);
		po.setCreditCode(creditCode);
		partyOrg.create(po);
		return repo.get(id);
	}

	static List<String> ids(List<PartyOrgPo> list) {
		return list.stream().map(PartyOrgPo::getId).collect(Collectors.toList());
	}

	void sql(String sql, Object... args) {
		new JdbcTemplate(dataSource).update(sql, args);
	}

	@Test
	void createUpdateDeleteAndLookups() {
		org("ogcuA", "0", 1, null);
		PartyOrgPo b = org("ogcuB", "ogcuA", 1, null);
		// Each id in the path is followed by a dot, the last one included, and depth counts the
		// levels: ogcuB is at depth 2.
		assertEquals("ogcuA.ogcuB.", b.getPath());
		assertEquals("ogcuA", b.getParentId());
		assertEquals("aogcuB", b.getAlias());
		assertEquals(2, entityRepo.get("ogcuB").getDepth().intValue());
		// the alias is unique among orgs
		PartyOrgPo dup = new PartyOrgPo();
		dup.setName("dup");
		dup.setOrgAlias("aogcuB");
		dup.setParentId("ogcuA");
		assertEquals("别名,参与者类型已存在", assertThrows(RuntimeException.class, () -> partyOrg.create(dup)).getMessage());

		b.setName("renamed");
		// The new name should reach both the org row and its entity row.
		partyOrg.update(b);
		assertEquals("renamed", repo.get("ogcuB").getName());
		assertEquals("renamed", entityRepo.get("ogcuB").getName());

		assertTrue(repo.isExistAlias("aogcuB"));
		// Passing ogcuB's id leaves ogcuB out of the check, so its own alias is not counted.
		assertFalse(repo.isExistAlias("ogcuB", "aogcuB"));
		assertEquals("ogcuB", repo.getByAlias("aogcuB").getId());
		assertEquals(List.of("ogcuB"), ids(repo.findByParentId("ogcuA")));
		assertEquals(List.of("ogcuB"), ids(repo.queryByParentId("ogcuA", new Page(1, 10))));
		assertTrue(ids(repo.findAll()).containsAll(List.of("ogcuA", "ogcuB")));

		OrgException e = assertThrows(OrgException.class, () -> repo.canDelete(new String[] { "ogcuA" }));
		assertEquals("组织【NogcuA】下存在子组织，不能删除", e.getMessage());
		partyOrg.delete("ogcuB");
		assertNull(repo.get("ogcuB"));
		assertNull(entityRepo.get("ogcuB"));
		// Once its only child is gone ogcuA passes, and the unknown id is not an error.
		repo.canDelete(new String[] { "ogcuA", "missing" });
	}

	@Test
	void deleteRefusalsAndLogicDelete() {
		org("ogdrA", "0", 1, null);
		// Each blocker is inserted and removed again before the next, so only one at a time can
		// cause a refusal.
		sql("INSERT INTO T_PARTY_EMPLOYEE (ID_, NAME_, ACCOUNT_, GROUP_ID_) VALUES ('ogdrU', 'u', 'ogdrU', 'ogdrA')");
		assertEquals("组织【NogdrA】下存在人员，不能删除", assertThrows(OrgException.class, () -> repo.canDelete(new String[] { "ogdrA" })).getMessage());
		sql("DELETE FROM T_PARTY_EMPLOYEE WHERE ID_ = 'ogdrU'");
		sql("INSERT INTO T_PARTY_POSITION (ID_, NAME_, POS_ALIAS_, ORG_ID_) VALUES ('ogdrP', 'p', 'ogdrP', 'ogdrA')");
		assertEquals("组织【NogdrA】下存在岗位，不能删除", assertThrows(OrgException.class, () -> repo.canLogicDelete(new String[] { "ogdrA" })).getMessage());
		sql("DELETE FROM T_PARTY_POSITION WHERE ID_ = 'ogdrP'");
		sql("INSERT INTO T_PARTY_REL (ID_, MAIN_PID_, SUB_PID_, BIZ_) VALUES ('ogdrR', 'ogdrA', 'x', 'orgManager')");
		assertEquals("组织【NogdrA】存在其他参与者关系，不能删除", assertThrows(OrgException.class, () -> repo.canDelete(new String[] { "ogdrA" })).getMessage());
		sql("DELETE FROM T_PARTY_REL WHERE ID_ = 'ogdrR'");
		sql("INSERT INTO T_PARTY_ROLE (ID_, NAME_, ROLE_ALIAS_, manage_authorization) VALUES ('ogdrRole', 'r', 'ogdrRole', 'x,ogdrA')");
		// canDelete allows a role that lists the org in manage_authorization, while canLogicDelete
		// refuses it.
		repo.canDelete(new String[] { "ogdrA" });
		assertEquals("组织【NogdrA】下存在角色关联,不能删除", assertThrows(OrgException.class, () -> repo.canLogicDelete(new String[] { "ogdrA" })).getMessage());
		sql("DELETE FROM T_PARTY_ROLE WHERE ID_ = 'ogdrRole'");
		repo.canLogicDelete(new String[] { "ogdrA" });

		sql("INSERT INTO T_PARTY_ORG_AUTH (ID_, MANAGER_ID_, ORG_ID_) VALUES ('ogdrAuth', 'm', 'ogdrA')");
		// Logical delete marks DELETED_ as "1" and keeps the org row. It drops the entity row and
		// the org's grants, and alias and findAll lookups no longer see the org.
		partyOrg.updateDeleteByids(new String[] { "ogdrA" });
		assertEquals("1", new JdbcTemplate(dataSource).queryForObject("SELECT DELETED_ FROM T_PARTY_ORG WHERE ID_ = 'ogdrA'", String.class));
		assertNull(entityRepo.get("ogdrA"));
		assertNull(repo.getByAlias("aogdrA"));
		assertFalse(ids(repo.findAll()).contains("ogdrA"));
		assertEquals(0, new JdbcTemplate(dataSource).queryForObject("SELECT COUNT(1) FROM T_PARTY_ORG_AUTH WHERE ORG_ID_ = 'ogdrA'", Integer.class));
	}

	@Test
	void sortCreditCodeAndSiblingChecks() {
		org("ogscP", "0", 1, null);
		org("ogsc1", "ogscP", 1, "CC-ogsc1");
		org("ogsc2", "ogscP", 2, null);
		// ogsc1 already holds sort 1 under ogscP, so the check is true for ogsc2 and false for
		// ogsc1 itself. The highest sort is 2, and a parent with no children gives 0.
		assertTrue(repo.isExistSort("ogsc2", "ogscP", 1));
		assertFalse(repo.isExistSort("ogsc1", "ogscP", 1));
		assertEquals(2, repo.getMaxSort("ogscP"));
		assertEquals(0, repo.getMaxSort("ogscNone"));
		// The org whose id is passed is left out, so ogsc1's own credit code does not count.
		assertTrue(repo.isExistCreditCode("CC-ogsc1", "ogsc2"));
		assertFalse(repo.isExistCreditCode("CC-ogsc1", "ogsc1"));
		assertTrue(repo.ifAliasExistInParentOrg("aogsc1", "ogsc2", "ogscP"));
		assertFalse(repo.ifAliasExistInParentOrg("aogsc1", "ogsc1", "ogscP"));
		// Aliases are compared only among children of the given parent, and ogsc1 is not under
		// "0".
		assertFalse(repo.ifAliasExistInParentOrg("aogsc1", null, "0"));
		assertTrue(repo.ifNameExistInParentOrg("Nogsc2", null, "ogscP"));
		assertFalse(repo.ifNameExistInParentOrg("Nogsc2", "ogsc2", "ogscP"));

		// Entity sn follows the array position from 1: ogsc2 gets 1 and ogsc1 gets 2.
		partyOrg.sortSave(new String[] { "ogsc2", "ogsc1" });
		assertEquals(1L, entityRepo.get("ogsc2").getSn());
		assertEquals(2L, entityRepo.get("ogsc1").getSn());
		partyOrg.moveAsc("ogsc1");
		assertNull(entityRepo.get("ogsc1").getSn());

		// The copy stays under the same parent. Its sort is the highest sibling sort plus one (2 +
		// 1 = 3), its credit code is "copy" followed by 14 digits, and a number added to the alias
		// and name rises with each copy: fb1, then fb2.
		partyOrg.copy("ogsc1");
		PartyOrgPo copy = repo.getByAlias("aogsc1fb1");
		assertEquals("Nogsc1-副本1", copy.getName());
		assertEquals("ogscP", copy.getParentId());
		assertEquals(3, copy.getSort());
		assertTrue(copy.getCreditCode().matches("copy\\d{14}"));
		partyOrg.copy("ogsc1");
		assertEquals("Nogsc1-副本2", repo.getByAlias("aogsc1fb2").getName());
	}

	@Test
	void roleIds() {
		org("ogrlA", "0", 1, null);
		org("ogrlB", "ogrlA", 1, null);
		PartyOrgPo po = new PartyOrgPo();
		po.setId("ogrlA");
		po.setRoleIDs("r1,r2");
		// Adding merges the lists without repeats and keeps the first order: r1,r2 and then
		// r2,ogrlR3 give r1,r2,ogrlR3. modifyRoleIds with r2 then takes r2 out.
		partyOrg.addRoleIds(po);
		po.setRoleIDs("r2,ogrlR3");
		partyOrg.addRoleIds(po);
		assertEquals("r1,r2,ogrlR3", repo.get("ogrlA").getRoleIDs());
		po.setRoleIDs("r2");
		partyOrg.modifyRoleIds(po);
		assertEquals("r1,ogrlR3", repo.get("ogrlA").getRoleIDs());
		assertEquals(List.of("ogrlA"), ids(repo.findByRoleId("ogrlR3")));
		// no direct grant on ogrlB: the lookup walks up to ogrlA
		assertEquals("ogrlA", repo.getByRoleIdAndOrgId("ogrlR3", "ogrlB").getId());
		assertNull(repo.getByRoleIdAndOrgId("none", "ogrlB"));
	}

	@Test
	void moveStatusAndTenant() {
		org("ogmv1", "0", 1, null);
		org("ogmv2", "0", 2, null);
		org("ogmvC", "ogmv1", 1, null);
		org("ogmvD", "ogmvC", 1, null);
		sql("INSERT INTO T_PARTY_EMPLOYEE (ID_, NAME_, ACCOUNT_, GROUP_ID_) VALUES ('ogmvU', 'u', 'ogmvU', 'ogmvD')");
		// The path is rewritten for the moved org and its descendants, and the moved org's parent
		// id changes.
		partyOrg.move("ogmv2", repo.get("ogmvC"));
		assertEquals("ogmv2.ogmvC.", entityRepo.get("ogmvC").getPath());
		assertEquals("ogmv2.ogmvC.ogmvD.", entityRepo.get("ogmvD").getPath());
		assertEquals("ogmv2", repo.get("ogmvC").getParentId());
		// With a tenant, the move also sets it on the subtree's org and entity rows and on
		// employees in the subtree, here ogmvU under ogmvD.
		partyOrg.move("ogmv1", repo.get("ogmvC"), "ogmvT");
		assertEquals("ogmv1.ogmvC.ogmvD.", entityRepo.get("ogmvD").getPath());
		assertEquals("ogmvT", repo.get("ogmvD").getTenantId());
		assertEquals("ogmvT", entityRepo.get("ogmvD").getTenantId());
		assertEquals("ogmvT", new JdbcTemplate(dataSource).queryForObject("SELECT TENANT_ID_ FROM T_PARTY_EMPLOYEE WHERE ID_ = 'ogmvU'", String.class));
		sql("DELETE FROM T_PARTY_EMPLOYEE WHERE ID_ = 'ogmvU'");

		// The status reaches the descendant ogmvD, while the ancestor ogmv1 keeps a null status.
		partyOrg.updateStatus(new String[] { "ogmvC" }, OrgStatus.INACTIVE);
		assertEquals("inactive", repo.get("ogmvD").getStatus());
		assertNull(repo.get("ogmv1").getStatus());

		PartyOrgPo t = repo.get("ogmv2");
		t.setTenantId("t2");
		partyOrg.updateTenantId(t);
		assertEquals("t2", repo.get("ogmv2").getTenantId());
		partyOrg.updateTenantIdByIds(Arrays.asList("ogmv1", "ogmvC"), "t3");
		assertEquals("t3", repo.get("ogmv1").getTenantId());
		assertEquals("t3", repo.get("ogmvC").getTenantId());
		// After eviction the value is still read as t3, so the update was stored, not only cached.
		partyOrg.evict("ogmv1");
		assertEquals("t3", repo.get("ogmv1").getTenantId());
	}

	@Test
	void levelUserAndPositionLookups() {
		// The helper takes no level, so the level is inserted directly and set through update.
		sql("INSERT INTO T_PARTY_LEVEL (ID_, NAME_, LEVEL_, TYPE_) VALUES ('oglkL', 'Level', 1, 'org')");
		PartyOrgPo po = org("oglkA", "0", 1, null);
		po.setLevelId("oglkL");
		partyOrg.update(po);
		org("oglkB", "oglkA", 1, null);
		assertEquals(List.of("oglkA"), ids(repo.findByLevelIds(List.of("oglkL"))));
		DefaultQueryFilter f = new DefaultQueryFilter();
		f.addFilterWithRealValue("level_id_", "oglkL", "oglkL", QueryOP.EQUAL);
		List<PartyOrgPo> withLevel = repo.queryWithLevel(f);
		assertEquals(List.of("oglkA"), ids(withLevel));
		assertEquals("Level", withLevel.get(0).getLevelName());

		sql("INSERT INTO T_PARTY_EMPLOYEE (ID_, NAME_, ACCOUNT_, GROUP_ID_) VALUES ('oglkU', 'u', 'oglkAcc', 'oglkB')");
		sql("INSERT INTO T_PARTY_ORG_AUTH (ID_, MANAGER_ID_, ORG_ID_) VALUES ('oglkAu', 'oglkU', 'oglkA')");
		sql("INSERT INTO T_PARTY_POSITION_ORG_REL (ID_, POSITION_ID_, ORG_ID_) VALUES ('oglkR', 'oglkPos', 'oglkB')");
		// Each lookup follows a different link: by user through the employee's GROUP_ID_ (ogmvB),
		// by account through the manager grant (oglkA), and by position through the position-org
		// relation (oglkB).
		assertEquals(List.of("oglkB"), ids(repo.findByUserId("oglkU")));
		assertEquals(List.of("oglkA"), ids(repo.findByUserAccount("oglkAcc")));
		assertEquals(List.of("oglkB"), ids(repo.findByPositionId("oglkPos")));
		PartyEntityPo e = entityRepo.get("oglkB");
		assertEquals("oglkA.oglkB.", e.getPath());
	}
}
