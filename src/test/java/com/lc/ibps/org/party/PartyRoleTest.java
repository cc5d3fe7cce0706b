/*
 * Exercises roles against the database from the Spring context: they are saved through the JSON
 * service, given users and removed. Removal is refused while users remain and otherwise clears
 * attribute values and API grants keyed by the alias. Roles are also copied with their per-system
 * resources, rights and API grants, and given manage, project and application authorization lists
 * that later select users. Repository lookups by system, tenant, user, position and org are
 * checked, along with a default role's role-system row. Fixtures share the id prefixes 'sv', 'cp',
 * 'rp' and 'df' per test.
 */
package com.lc.ibps.org.party;

import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.api.org.service.IPartyRoleBaseService;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.org.auth.domain.RoleResource;
import com.lc.ibps.org.auth.persistence.entity.RoleResourcePo;
import com.lc.ibps.org.auth.repository.RoleResourceRepository;
import com.lc.ibps.org.auth.repository.RoleSystemRepository;
import com.lc.ibps.org.party.domain.DefaultPartyRole;
import com.lc.ibps.org.party.domain.PartyRole;
import com.lc.ibps.org.party.persistence.dao.PartyRoleQueryDao;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyRolePo;
import com.lc.ibps.org.party.persistence.entity.PartyRolePo;
import com.lc.ibps.org.party.repository.PartyEntityRepository;
import com.lc.ibps.org.party.repository.PartyRoleRepository;
import com.lc.ibps.org.persistence.entity.PartyRoleRightsPo;
import com.lc.ibps.org.repository.PartyRoleRightsRepository;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(locations = "classpath:applicationContext.xml")
class PartyRoleTest {
	@Resource
	IPartyRoleBaseService service;
	@Resource
	PartyRole partyRole;
	@Resource
	DefaultPartyRole defaultPartyRole;
	@Resource
	PartyRoleRepository repo;
	@Resource
	PartyRoleQueryDao dao;
	@Resource
	PartyEntityRepository entityRepo;
	@Resource
	RoleSystemRepository roleSystemRepo;
	@Resource
	RoleResourceRepository roleResRepo;
	@Resource
	RoleResource roleResource;
	@Resource
	PartyRoleRightsRepository rightsRepo;
	@Resource
	DataSource dataSource;

	int count(String sql, Object... args) {
		return new JdbcTemplate(dataSource).queryForObject(sql, Integer.class, args);
	}

	/**
	 * Writes fixture rows that none of the APIs used here create, such as API grants and
	 * relations.
	 */
	void sql(String sql, Object... args) {
		new JdbcTemplate(dataSource).update(sql, args);
	}

	/**
	 * Not sorted, so assertions here depend on the order each query returns.
	 */
	static List<String> ids(List<PartyRolePo> list) {
		return list.stream().map(PartyRolePo::getId).collect(Collectors.toList());
	}

	/**
	 * Creates the role, then reads it back so the caller gets the stored state rather than the
	 * input PO.
	 */
	PartyRolePo role(String id, String sys) {
		PartyRolePo po = new PartyRolePo();
		po.setId(id);
		po.setName("N" + id);
		po.setRoleAlias("a" + id);
		po.setParentId("0");
		po.setSubSystemId(sys);
		partyRole.create(po);
		return repo.get(id);
	}

	/**
	 * The links in T_PARTY_USER_ROLE and the userRole relations in T_PARTY_REL are counted apart,
	 * because adding and removing users must keep both tables in step.
	 */
	int links(String roleId) {
		return count("SELECT COUNT(1) FROM T_PARTY_USER_ROLE WHERE ROLE_ID_ = ?", roleId);
	}

	int rels(String roleId) {
		return count("SELECT COUNT(1) FROM T_PARTY_REL WHERE MAIN_PID_ = ? AND BIZ_ = 'userRole'", roleId);
	}

	@Test
	void serviceSaveUsersAndRemove() {
		// Without an id, save creates the role and returns the add message; the attribute list
		// becomes one T_PARTY_ATTR_VALUE row and subSystemId a role-system row.
		assertEquals("添加角色成功", service.save("{\"name\":\"Admin\",\"roleAlias\":\"svA\",\"subSystemId\":\"sys1\",\"attrValueVoList\":[{\"attrId\":\"svAt\",\"value\":\"v\"}]}"));
		PartyRolePo po = repo.getRoleByRoleAlias("svA");
		String id = po.getId();
		assertEquals(1, count("SELECT COUNT(1) FROM T_PARTY_ATTR_VALUE WHERE PARTY_ID_ = ?", id));
		// An API grant keyed by the alias svA, which role removal must clear at the end.
		sql("INSERT INTO T_AUTH_API_GRANT (ID_, GRANT_TYPE_, GRANT_KEY_, API_) VALUES ('svApi', 'role', 'svA', '/x')");
		assertEquals("0", po.getParentId());
		// A root role's path is just its own id followed by a dot.
		assertEquals(id + ".", entityRepo.get(id).getPath());
		assertEquals("role", entityRepo.get(id).getPartyType());
		assertEquals("sys1", roleSystemRepo.getByRoleId(id).getSystemId());
		// the alias is unique among roles
		assertThrows(OrgException.class, () -> service.save("{\"name\":\"Other\",\"roleAlias\":\"svA\"}"));

		// With an id, save updates both the role and entity names and replaces the role-system
		// row: there is still 1 row, now sys2.
		assertEquals("更新角色成功", service.save("{\"id\":\"" + id + "\",\"name\":\"Boss\",\"roleAlias\":\"svA\",\"subSystemId\":\"sys2\"}"));
		assertEquals("Boss", repo.get(id).getName());
		assertEquals("Boss", entityRepo.get(id).getName());
		assertEquals(1, count("SELECT COUNT(1) FROM T_AUTH_ROLE_SYSTEM WHERE ROLE_ID_ = ?", id));
		assertEquals("sys2", roleSystemRepo.getByRoleId(id).getSystemId());

		// a repeated user adds no second relation
		service.addUser(new String[] { "svU1", "svU2", "svU1" }, id);
		// Adding svU2 again adds nothing, so each table holds 2 rows for svU1 and svU2.
		service.addUser(new String[] { "svU2" }, id);
		assertEquals(2, links(id));
		assertEquals(2, rels(id));
		assertEquals("svU1", repo.getByUserIdAndRoleId("svU1", id).getUserID());
		// Removal is refused while users remain, and the message names the role by its current
		// name.
		OrgException inUse = assertThrows(OrgException.class, () -> service.remove(new String[] { id }));
		assertEquals("角色【Boss】下存在用户,不能删除", inUse.getMessage());

		// removing one user leaves the other user's links and the first user's other relations
		sql("INSERT INTO T_PARTY_REL (ID_, MAIN_PID_, SUB_PID_, BIZ_) VALUES ('svRel', 'svOrg', 'svU1', 'under')");
		service.removeUser(id, new String[] { "svU1" });
		assertNull(repo.getByUserIdAndRoleId("svU1", id));
		assertNotNull(repo.getByUserIdAndRoleId("svU2", id));
		assertEquals(1, rels(id));
		assertEquals(1, count("SELECT COUNT(1) FROM T_PARTY_REL WHERE ID_ = 'svRel'"));

		// An empty id array is refused.
		assertThrows(OrgException.class, () -> service.remove(new String[0]));
		service.removeUser(id, new String[] { "svU2" });
		// Once its users are gone the role is deleted together with its entity, its attribute
		// values and the API grants keyed by its alias.
		service.remove(new String[] { id });
		assertNull(repo.get(id));
		assertNull(entityRepo.get(id));
		assertEquals(0, count("SELECT COUNT(1) FROM T_PARTY_ATTR_VALUE WHERE PARTY_ID_ = ?", id));
		assertEquals(0, count("SELECT COUNT(1) FROM T_AUTH_API_GRANT WHERE GRANT_KEY_ = 'svA'"));
	}

	@Test
	void copyRightsAndAuthorizations() {
		PartyRolePo src = role("cpR", "cpSys");
		RoleResourcePo grant = new RoleResourcePo();
		grant.setRoleId("cpR");
		grant.setSystemId("cpSys");
		// Resources are granted per system, so the second call under system "app" adds a separate
		// set without replacing the cpSys one.
		roleResource.updateRoleRes(new String[] { "res1", "res2" }, grant);
		grant.setSystemId("app");
		roleResource.updateRoleRes(new String[] { "app1" }, grant);
		PartyRoleRightsPo right = new PartyRoleRightsPo();
		right.setRightsKey("order");
		right.setRightsValue("dept");
		// Rights are attached to the PO and written by save.
		src.setRoleRightsList(List.of(right));
		partyRole.save(src);
		sql("INSERT INTO T_AUTH_API_GRANT (ID_, GRANT_TYPE_, GRANT_KEY_, API_) VALUES ('cpApi', 'role', 'acpR', '/y')");
		assertEquals(1, rightsRepo.findByRoleId("cpR").size());

		int roles = count("SELECT COUNT(1) FROM T_PARTY_ROLE");
		// The target alias acpR is already taken, so copy throws an exception naming it and the
		// role count stays unchanged.
		BaseException clash = assertThrows(BaseException.class, () -> partyRole.copy("cpR", "acpR", "dup"));
		assertTrue(clash.getMessage().contains("acpR"));
		assertEquals(roles, count("SELECT COUNT(1) FROM T_PARTY_ROLE"));

		// The copy gets a new id, name and alias, the resources of both systems and its own rights
		// row. The source keeps its single right, and the API grant is repeated under the new
		// alias.
		partyRole.copy("cpR", "cpNew", "Copy");
		PartyRolePo copy = repo.getRoleByRoleAlias("cpNew");
		assertNotEquals("cpR", copy.getId());
		assertEquals("Copy", copy.getName());
		assertEquals("cpNew", entityRepo.get(copy.getId()).getAlias());
		assertArrayEquals(new String[] { "res1", "res2" }, roleResRepo.getResourceIds(copy.getId(), "cpSys"));
		assertArrayEquals(new String[] { "app1" }, roleResRepo.getResourceIds(copy.getId(), "app"));
		assertEquals("dept", rightsRepo.findByRoleId(copy.getId()).get(0).getRightsValue());
		assertEquals(1, rightsRepo.findByRoleId("cpR").size());
		assertEquals(1, count("SELECT COUNT(1) FROM T_AUTH_API_GRANT WHERE GRANT_KEY_ = 'cpNew'"));

		// Each copy by id gets a counted suffix: the alias "acpR" becomes "acpRfb1" and then
		// "acpRfb2", and the name gains the matching number.
		partyRole.copyRoleByIds(new String[] { "cpR" });
		partyRole.copyRoleByIds(new String[] { "cpR" });
		assertEquals("NcpR-副本1", repo.getRoleByRoleAlias("acpRfb1").getName());
		assertEquals("NcpR-副本2", repo.getRoleByRoleAlias("acpRfb2").getName());

		src.setManageAuthorization("cpOrg1,cpOrg2");
		src.setProjectAuthorization("cpP1");
		src.setAppAuthorization("cpA1");
		// Each of the three authorization columns is written by its own call.
		partyRole.updateManageAuthorization(src);
		partyRole.updateProjectAuthorization(src);
		partyRole.updateAppAuthorization(src);
		partyRole.evict("cpR");
		assertEquals("cpOrg1,cpOrg2", repo.get("cpR").getManageAuthorization());
		DefaultQueryFilter f = new DefaultQueryFilter();
		// Filters the manage_authorization column with LIKE '%cpOrg2%', which matches cpR's list
		// "cpOrg1,cpOrg2".
		f.addFilterWithRealValue("manage_authorization", "%cpOrg2%", "%cpOrg2%", QueryOP.LIKE);
		assertEquals(List.of("cpR"), ids(repo.query(f)));
		partyRole.addUser(new String[] { "cpU1", "cpU2" }, "cpR");
		// a whole element of the comma list matches, not a part of one
		PartyRolePo other = role("cpR2", "cpSys");
		// Both values contain "cpP1" as a substring, so a plain LIKE would wrongly match them.
		other.setProjectAuthorization("cpP10,cpP1x");
		other.setAppAuthorization("cpA10");
		partyRole.updateProjectAuthorization(other);
		partyRole.updateAppAuthorization(other);
		partyRole.addUser(new String[] { "cpU3" }, "cpR2");
		List<PartyRolePo> byProject = partyRole.findUserRolesByProjectId("cpP1");
		// One row is returned per user of a matching role, so two users of cpR give cpR twice.
		assertEquals(List.of("cpU1", "cpU2"), byProject.stream().map(PartyRolePo::getUserId).collect(Collectors.toList()));
		assertEquals(List.of("cpR", "cpR"), ids(partyRole.findUserRolesByApplicationId("cpA1")));
		// cpP1x is a whole element of cpR2's list, so cpR2 matches it.
		assertEquals(List.of("cpR2"), ids(partyRole.findUserRolesByProjectId("cpP1x")));
	}

	@Test
	void repositoryLookups() {
		role("rpA", "rpS1");
		role("rpB", "rpS2");
		role("rpC", "0");
		// The tenant is set by SQL because the role helper does not set it.
		sql("UPDATE T_PARTY_ROLE SET TENANT_ID_ = 'rpT' WHERE ID_ IN ('rpA', 'rpC')");
		partyRole.addUser(new String[] { "rpU" }, "rpA");
		partyRole.addUser(new String[] { "rpU" }, "rpB");

		assertEquals("rpS1", repo.getRoleById("rpA").getSubSystemId());
		DefaultQueryFilter f = new DefaultQueryFilter();
		f.addFilterWithRealValue("SYSTEM_ID_", "rpS2", "rpS2", QueryOP.EQUAL);
		assertEquals(List.of("rpB"), ids(repo.queryWithSysBySysId(f)));
		assertEquals(List.of("rpB"), ids(repo.query4Grade(f)));
		assertEquals(List.of("rpA", "rpB"), ids(repo.findWithSysBySysIds(List.of("rpS1", "rpS2"))));
		assertEquals(List.of("rpA", "rpC"), ids(repo.findWithSysByIds(List.of("rpC", "rpA"))));
		// Page 2 with size 1 returns the second of the matching roles, rpB.
		assertEquals(List.of("rpB"), ids(repo.queryWithSysByIds(List.of("rpA", "rpB", "rpC"), new Page(2, 1))));
		assertTrue(ids(repo.queryWithSys()).containsAll(List.of("rpA", "rpB", "rpC")));
		assertEquals(List.of("rpA", "rpC"), ids(repo.queryWithSysInTenant(new String[] { "rpT" })));
		assertEquals(List.of("rpA", "rpB"), ids(repo.findRoleByUID("rpU")));
		assertEquals(List.of("rpB"), ids(repo.queryWithSysByUID("rpU", new Page(2, 1))));
		assertEquals(List.of("rpA", "rpB"), ids(repo.findUserRolesByUserId("rpU")));
		// The DAO excludes the listed role ids, leaving rpB.
		assertEquals(List.of("rpB"), ids(dao.queryWithSysByUID("rpU", List.of("rpA"))));
		List<String> without = ids(repo.findWoutURoleByUID("rpU"));
		assertTrue(without.contains("rpC"));
		assertFalse(without.contains("rpA") || without.contains("rpB"));
		// Neither rpC, which has no users, nor the unknown rpMissing causes an exception.
		repo.canDelete(new String[] { "rpC", "rpMissing" });

		// Positions and orgs hold roles as comma lists, which the lookups below split into ids in
		// stored order.
		sql("INSERT INTO T_PARTY_POSITION (ID_, NAME_, POS_ALIAS_, REL_ROLES_) VALUES ('rpPos', 'p', 'rpPos', 'rpA,rpC')");
		sql("INSERT INTO T_PARTY_ORG (ID_, NAME_, ORG_ALIAS_, ROLE_IDS_) VALUES ('rpOrg', 'o', 'rpOrg', 'rpB')");
		assertEquals(List.of("rpA", "rpC"), repo.findRolesByPosId("rpPos"));
		assertEquals(List.of("rpB"), repo.findRolesByOrgId("rpOrg"));
		assertEquals(List.of("rpC"), ids(repo.queryPartyRolesByPosId("rpPos", new Page(2, 1))));
		assertEquals(List.of("rpB"), ids(repo.queryPartyRolesByOrgId("rpOrg", new Page(1, 10))));
	}

	@Test
	void defaultRoleKeepsRoleSystem() {
		DefaultPartyRolePo po = new DefaultPartyRolePo();
		po.setName("Default");
		po.setRoleAlias("dfA");
		po.setSubSystemId("dfS1");
		defaultPartyRole.create(po);
		// create fills the generated id into the PO and writes a role-system row for its
		// subsystem.
		assertEquals("dfS1", roleSystemRepo.getByRoleId(po.getId()).getSystemId());
		po.setSubSystemId("dfS2");
		defaultPartyRole.update(po);
		// update replaces the role-system row instead of adding a second one.
		assertEquals(1, count("SELECT COUNT(1) FROM T_AUTH_ROLE_SYSTEM WHERE ROLE_ID_ = ?", po.getId()));
		assertEquals("dfS2", roleSystemRepo.getByRoleId(po.getId()).getSystemId());
		assertEquals("dfA", repo.get(po.getId()).getRoleAlias());
		// Subsystem "0" removes the role-system row altogether.
		po.setSubSystemId("0");
		defaultPartyRole.update(po);
		assertNull(roleSystemRepo.getByRoleId(po.getId()));
	}
}
