/*
 * Drives position management end to end against the database from the Spring context: positions
 * are created from JSON strings, then linked to employees, managers, roles and orgs, moved within
 * the tree, and deleted. Each step is checked through repository reads or raw SQL counts. The
 * helper methods build fixtures whose names and aliases derive from the id, and each test uses its
 * own id prefix ('pc', 'pd', 'pm', 'pe', 'pr', 'po', 'rl'), so LIKE-based counts only see that
 * test's rows.
 */
package com.lc.ibps.org.party;

import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.org.constant.PartyRelType;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.org.party.domain.PartyEmployee;
import com.lc.ibps.org.party.domain.PartyOrg;
import com.lc.ibps.org.party.domain.PartyPosition;
import com.lc.ibps.org.party.domain.PartyPositionOrgRel;
import com.lc.ibps.org.party.domain.PartyRole;
import com.lc.ibps.org.party.persistence.dao.PartyPositionOrgRelDao;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;
import com.lc.ibps.org.party.persistence.entity.PartyPositionPo;
import com.lc.ibps.org.party.persistence.entity.PartyRolePo;
import com.lc.ibps.org.party.repository.PartyEmployeeRepository;
import com.lc.ibps.org.party.repository.PartyEntityRepository;
import com.lc.ibps.org.party.repository.PartyPositionOrgRelRepository;
import com.lc.ibps.org.party.repository.PartyPositionRepository;
import com.lc.ibps.org.service.DefaultPositionMgrService;
import com.lc.ibps.org.vo.IdKeyVo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(locations = "classpath:applicationContext.xml")
class PartyPositionTest {
	@Resource
	DefaultPositionMgrService service;
	@Resource
	PartyPosition partyPosition;
	@Resource
	PartyPositionRepository repo;
	@Resource
	PartyEntityRepository entityRepo;
	@Resource
	PartyEmployee partyEmployee;
	@Resource
	PartyEmployeeRepository empRepo;
	@Resource
	PartyOrg partyOrg;
	@Resource
	PartyRole partyRole;
	/**
	 * Writes T_PARTY_POSITION_ORG_REL, a table separate from the single org id held on the
	 * position row itself.
	 */
	@Resource
	PartyPositionOrgRel orgRel;
	@Resource
	PartyPositionOrgRelRepository orgRelRepo;
	@Resource
	PartyPositionOrgRelDao orgRelDao;
	@Resource
	DataSource dataSource;

	/**
	 * Builds the JSON by plain concatenation, so ids must not contain quotes. The name is "N"+id
	 * and the alias "a"+id, so pos("pcB", "pcA") gives alias "apcB" under parent pcA; parent "0"
	 * makes a root.
	 */
	void pos(String id, String parentId) {
		service.createPosition("{\"id\":\"" + id + "\",\"name\":\"N" + id + "\",\"posAlias\":\"a" + id + "\",\"parentId\":\"" + parentId + "\"}");
	}

	/**
	 * Reads the dotted ancestor path from the shared party entity table, for example "pcA.pcB."
	 * for pcB under pcA.
	 */
	String path(String id) {
		return entityRepo.get(id).getPath();
	}

	/**
	 * Creates a root org named "N"+id; orgsOfPositions relies on that name when it checks
	 * getOrgName.
	 */
	void org(String id) {
		PartyOrgPo po = new PartyOrgPo();
		po.setId(id);
		po.setName("N" + id);
		po.setOrgAlias("a" + id);
		po.setParentId("0");
		partyOrg.create(po);
	}

	/**
	 * Status "actived" and account "acc"+id, so emp("pdU") has account "accpdU".
	 */
	void emp(String id) {
		PartyEmployeePo po = new PartyEmployeePo();
		po.setId(id);
		po.setName("E" + id);
		po.setAccount("acc" + id);
		po.setStatus("actived");
		po.setGender("male");
		partyEmployee.create(po);
	}

	void role(String id) {
		PartyRolePo po = new PartyRolePo();
		po.setId(id);
		po.setName("N" + id);
		po.setRoleAlias("a" + id);
		po.setParentId("0");
		po.setSubSystemId("0");
		partyRole.create(po);
	}

	/**
	 * A new JdbcTemplate per call. queryForObject needs exactly one row, which a COUNT query
	 * always returns.
	 */
	int count(String sql, Object... args) {
		return new JdbcTemplate(dataSource).queryForObject(sql, Integer.class, args);
	}

	/**
	 * Sorted so that assertions do not depend on the order in which a query returns rows.
	 */
	static List<String> ids(List<PartyPositionPo> list) {
		return list.stream().map(PartyPositionPo::getId).sorted().collect(Collectors.toList());
	}

	@Test
	void createUpdateSaveAndRefusals() {
		// No parentId is given, so the position is stored with parent "0". Its levelID pcL is what
		// findByLevelIds finds at the end of this test.
		service.createPosition("{\"id\":\"pcA\",\"name\":\"NpcA\",\"posAlias\":\"apcA\",\"levelID\":\"pcL\"}");
		pos("pcB", "pcA");
		PartyPositionPo a = repo.get("pcA");
		assertEquals("0", a.getParentId());
		assertEquals("apcA", a.getAlias());
		assertEquals("position", entityRepo.get("pcA").getPartyType());
		// The child path is the parent path plus "pcB.", and the depth 2 equals the number of path
		// segments.
		assertEquals("pcA.pcB.", path("pcB"));
		assertEquals(2, entityRepo.get("pcB").getDepth());
		assertEquals("pcA", repo.get("pcB").getParentId());

		// A JSON array and non-JSON text are both refused rather than parsed.
		assertThrows(OrgException.class, () -> service.createPosition("[{\"id\":\"pcX\"}]"));
		assertThrows(OrgException.class, () -> service.updatePosition("not json"));
		// A new position that reuses an existing alias is refused even though it has no id, and
		// the message is checked exactly.
		OrgException clash = assertThrows(OrgException.class, () -> service.createPosition("{\"name\":\"x\",\"posAlias\":\"apcA\"}"));
		assertEquals("别名已存在", clash.getMessage());
		assertThrows(OrgException.class, () -> service.createPosition("{\"posAlias\":\"pcNoName\"}"));
		// Updating pcB to pcA's alias is refused, but pcB may keep or change its own alias, as the
		// next update shows.
		assertThrows(OrgException.class, () -> service.updatePosition("{\"id\":\"pcB\",\"name\":\"x\",\"posAlias\":\"apcA\"}"));

		service.updatePosition("{\"id\":\"pcB\",\"name\":\"renamed\",\"posAlias\":\"pcB2\",\"parentId\":\"pcA\"}");
		assertEquals("renamed", repo.get("pcB").getName());
		assertEquals("pcB2", entityRepo.get("pcB").getAlias());
		assertEquals("pcB", repo.getByAlias("pcB2").getId());

		// save without an id creates a position with a generated id, found here by alias; save
		// with that id updates it in place.
		service.save("{\"name\":\"saved\",\"posAlias\":\"pcSaved\"}");
		PartyPositionPo saved = repo.getByAlias("pcSaved");
		assertEquals("0", saved.getParentId());
		service.save("{\"id\":\"" + saved.getId() + "\",\"name\":\"saved2\",\"posAlias\":\"pcSaved\"}");
		assertEquals("saved2", repo.get(saved.getId()).getName());

		assertTrue(repo.isExistAlias("apcA"));
		// Passing the owner's id excludes it, so a position's own alias does not count as taken.
		assertFalse(repo.isExistAlias("apcA", "pcA"));
		assertEquals(Arrays.asList("pcA"), ids(repo.findByLevelIds(Arrays.asList("pcL"))));
		assertEquals(Arrays.asList("pcB"), ids(repo.findByParentId("pcA")));
		assertEquals(Arrays.asList("pcB"), ids(repo.queryByParentId("pcA", new Page(1, 10))));
	}

	@Test
	void deleteRefusedWhileInUse() {
		pos("pdA", "0");
		pos("pdB", "pdA");
		emp("pdU");
		service.addEmployee2Position("pdB", "pdU");
		// pdA is refused while it still has the child pdB, and pdB holds an employee.
		assertThrows(OrgException.class, () -> service.deleteByIds(new String[] { "pdA" }));
		assertThrows(OrgException.class, () -> service.deleteByIds(new String[] { "pdB" }));
		service.removeEmployee4Position("pdB", "pdU");
		// A manager link blocks deletion just as an employee link does.
		service.addManager4Position("pdB", "pdU");
		assertThrows(OrgException.class, () -> service.deleteByIds(new String[] { "pdB" }));
		service.removeManager4Position("pdB", "pdU");
		// The unknown id pdMissing is skipped without an exception, and pdB is removed from both
		// the position and entity tables.
		service.deleteByIds(new String[] { "pdB", "pdMissing" });
		assertNull(repo.get("pdB"));
		assertNull(entityRepo.get("pdB"));
		service.deleteByIds(new String[] { "pdA" });
		// With pdB gone, the former parent pdA can be deleted too.
		assertEquals(0, count("SELECT COUNT(1) FROM T_PARTY_POSITION WHERE ID_ LIKE 'pd%'"));
	}

	@Test
	void moveCarriesSubtreeAndSortsAndMovesUp() {
		pos("pmA", "0");
		pos("pmB", "pmA");
		pos("pmC", "pmB");
		pos("pmD", "0");
		// Moving pmA rewrites the paths of its whole subtree: pmC becomes "pmD.pmA.pmB.pmC." with
		// depth 4.
		service.move("pmA", "pmD");
		assertEquals("pmD.pmA.", path("pmA"));
		assertEquals("pmD", entityRepo.get("pmA").getParentId());
		assertEquals("pmD.pmA.pmB.", path("pmB"));
		assertEquals("pmD.pmA.pmB.pmC.", path("pmC"));
		assertEquals(4, entityRepo.get("pmC").getDepth());

		// Moving to "0" makes pmB a root and carries pmC along, and the move leaves pmB's sort
		// number null.
		service.moveAndMoveAsc("pmB", "0");
		assertEquals("pmB.", path("pmB"));
		assertEquals("pmB.pmC.", path("pmC"));
		assertNull(entityRepo.get("pmB").getSn());

		// sortSave numbers the given ids by array position starting at 1: pmD gets 1 and pmB gets
		// 2.
		partyPosition.sortSave(new String[] { "pmD", "pmB" });
		assertEquals(1L, entityRepo.get("pmD").getSn());
		assertEquals(2L, entityRepo.get("pmB").getSn());
	}

	@Test
	void employeesAndManagers() {
		pos("peA", "0");
		pos("peB", "0");
		emp("peU1");
		emp("peU2");
		service.addEmployee2Position("peA", "peU1,peU2");
		service.addEmployee2Position("peB", "peU1");
		// Adding peU1 to peA again does not duplicate it: the comma list on the employee stays
		// "peA,peB".
		service.addEmployee2Position("peA", "peU1");
		assertEquals("peA,peB", empRepo.get("peU1").getPositions());
		assertEquals(Arrays.asList("peA", "peB"), ids(repo.findByUserId("peU1")));
		service.removeEmployee4Position("peA", "peU1");
		assertEquals("peB", empRepo.get("peU1").getPositions());
		OrgException e = assertThrows(OrgException.class, () -> service.addEmployee2Position("peNo", "peU1"));
		assertEquals("岗位不存在", e.getMessage());
		assertThrows(OrgException.class, () -> service.removeEmployee4Position("peNo", "peU1"));
		// An empty user id list is refused.
		assertThrows(OrgException.class, () -> service.addEmployee2Position("peA", ""));

		service.addManager4Position("peA", "peU2");
		// The manager link is a T_PARTY_REL row from position to user whose BIZ_ is the PRINCIPAL
		// key, counted before and after removal.
		String rel = "SELECT COUNT(1) FROM T_PARTY_REL WHERE MAIN_PID_ = 'peA' AND SUB_PID_ = 'peU2' AND BIZ_ = ?";
		assertEquals(1, count(rel, PartyRelType.PRINCIPAL.key()));
		assertEquals("用户不存在", assertThrows(OrgException.class, () -> service.addManager4Position("peA", "peNoUser")).getMessage());
		assertEquals("岗位不存在", assertThrows(OrgException.class, () -> service.removeManager4Position("peNo", "peU2")).getMessage());
		service.removeManager4Position("peA", "peU2");
		assertEquals(0, count(rel, PartyRelType.PRINCIPAL.key()));

		// The main post is set through the employee domain object and read back through the
		// position repository.
		partyEmployee.assignMainPost("peB", "peU1");
		assertEquals("peB", repo.findMainPostByUserId("peU1").getId());
	}

	/**
	 * Splits the comma-separated role list of a position and sorts it; the position must already
	 * hold roles.
	 */
	List<String> roles(String posId) {
		return Arrays.stream(repo.get(posId).getRelRoles().split(",")).sorted().collect(Collectors.toList());
	}

	@Test
	void roles() {
		pos("prA", "0");
		pos("prB", "prA");
		role("prR1");
		role("prR2");
		role("prR3");
		// The unknown role prNoRole is dropped silently, and only prR1 and prR2 are stored.
		service.addRole2Position("prA", "prR1,prNoRole,prR2");
		assertEquals(Arrays.asList("prR1", "prR2"), roles("prA"));
		// New roles are merged with the existing ones, and prR2 is not stored twice.
		service.addRole2Position("prA", "prR2,prR3");
		assertEquals(Arrays.asList("prR1", "prR2", "prR3"), roles("prA"));
		service.modifyRole("prA", "prR1");
		service.removeRole4Position("prA", "prR3");
		// After modifyRole with prR1 and the removal of prR3, only prR2 remains.
		assertEquals("prR2", repo.get("prA").getRelRoles());
		assertEquals(Arrays.asList("prA"), ids(repo.findByRoleId("prR2")));
		// findByRoleId also accepts the role alias "aprR2".
		assertEquals(Arrays.asList("prA"), ids(repo.findByRoleId("aprR2")));
		// the child holds no role: its parent answers
		assertEquals("prA", repo.getByRoleIdAndPositionId("prR2", "prB").getId());
		// The parent no longer holds prR1, so nothing is found for the child.
		assertNull(repo.getByRoleIdAndPositionId("prR1", "prB"));
	}

	@Test
	void orgsOfPositions() {
		org("poO1");
		org("poO2");
		pos("poA", "0");
		pos("poB", "0");
		pos("poC", "0");
		// addOrg4Position sets the single org id on poA; addOrg assigns one org to several
		// positions at once.
		service.addOrg4Position("poA", "poO1");
		service.addOrg("poO2", new String[] { "poB", "poC" });
		assertEquals("poO1", repo.get("poA").getOrgID());
		assertEquals(Arrays.asList("poB", "poC"), ids(repo.findByOrgId("poO2")));
		assertEquals(Arrays.asList("poA", "poB", "poC"), ids(repo.findByOrgIds(Arrays.asList("poO1", "poO2"))));
		// The listed ids are excluded from the result, so with org poO2 only poC remains of poB
		// and poC.
		assertEquals(Arrays.asList("poC"), ids(repo.queryWithOrgByIds(Arrays.asList("poB"), "poO2", PartyRelType.UNDER, PartyRelType.MAIN_POST, new Page(1, 5))));
		assertFalse(ids(repo.queryWithOrgByIds(Arrays.asList("poB"), new Page(1, 100))).contains("poB"));
		// A raw 'under' relation from org poO1 to poB, so poB belongs to poO1 without its org id
		// being set.
		new JdbcTemplate(dataSource).update("INSERT INTO T_PARTY_REL (ID_, MAIN_PID_, MAIN_TYPE_, SUB_PID_, SUB_TYPE_, BIZ_) VALUES ('poRel', 'poO1', 'org', 'poB', 'position', 'under')");
		List<PartyPositionPo> ofO1 = repo.queryWithOrgByIds(null, "poO1", PartyRelType.UNDER, PartyRelType.MAIN_POST);
		// poO1 now returns poA, through its org id, and poB, through the relation.
		assertEquals(Arrays.asList("poA", "poB"), ids(ofO1));
		assertEquals("NpoO1", ofO1.get(0).getOrgName());
		assertTrue(ids(repo.queryWithOrg(new DefaultQueryFilter())).containsAll(Arrays.asList("poA", "poB", "poC")));
		DefaultQueryFilter byOrg = new DefaultQueryFilter();
		byOrg.addParamsFilter("orgId", "poO2");
		// The org filter is passed as the named parameter orgId, not as a column filter.
		assertEquals(Arrays.asList("poB", "poC"), ids(repo.queryWithLevelByOrgId(byOrg)));
		// an org that already holds the position is refused
		assertThrows(OrgException.class, () -> service.addOrg("poO1", new String[] { "poB" }));

		service.removeOrg4Position("poA", "poO1");
		service.removeOrg("poB");
		// Removal leaves an empty string rather than null, and queryOrgIsNull still lists such
		// positions.
		assertEquals("", repo.get("poA").getOrgID());
		assertTrue(ids(repo.queryOrgIsNull(new DefaultQueryFilter())).containsAll(Arrays.asList("poA", "poB")));
		service.removeOrg(new String[] { "poC" });
		assertTrue(repo.findByOrgId("poO2").isEmpty());
		// An unknown id is refused here, unlike deleteByIds above.
		assertThrows(OrgException.class, () -> service.removeOrg(new String[] { "poNo" }));
		assertThrows(OrgException.class, () -> partyPosition.modifyOrgId(pos4("poNo")));
		service.addOrg4Position("poA", "poO1");
		// pos4 carries no org id, so modifyOrgId clears poA's org back to "".
		partyPosition.modifyOrgId(pos4("poA"));
		assertEquals("", repo.get("poA").getOrgID());
	}

	/**
	 * A PO with only the id set, used where just the id and an empty org matter.
	 */
	static PartyPositionPo pos4(String id) {
		PartyPositionPo po = new PartyPositionPo();
		po.setId(id);
		return po;
	}

	@Test
	void positionOrgRelationsReplaced() {
		IdKeyVo vo = new IdKeyVo();
		vo.setIds(Arrays.asList("rlO1", "rlO2", "rlO3"));
		vo.setKeys(Arrays.asList("rlP1", "rlP2"));
		// Stores every org-position pair: 3 orgs times 2 positions gives 6 rows.
		orgRel.saveByOrgIds(vo);
		String all = "SELECT COUNT(1) FROM T_PARTY_POSITION_ORG_REL WHERE POSITION_ID_ LIKE 'rl%'";
		assertEquals(6, count(all));
		assertEquals("rlO2", orgRelRepo.getByPositionIdAndOrgId("rlP1", "rlO2").getOrgId());
		vo.setIds(Arrays.asList("rlO3"));
		// Saving again replaces the pairs for those positions: only rlO3 with rlP1 and rlP2
		// remain, 2 rows.
		orgRel.saveByOrgIds(vo);
		assertEquals(2, count(all));
		assertNull(orgRelRepo.getByPositionIdAndOrgId("rlP1", "rlO2"));

		// findRelByOrgId only returns positions that exist, so rlP1 is created first.
		pos("rlP1", "0");
		assertEquals(Arrays.asList("rlP1"), ids(repo.findRelByOrgId(Arrays.asList("rlO3"))));
		orgRelDao.deleteByPositionId("rlP2");
		assertEquals(1, count(all));
		// After rlP2's row is deleted 1 row remains, and an empty org list clears the rows of the
		// given positions, leaving 0.
		vo.setIds(Collections.emptyList());
		orgRel.saveByOrgIds(vo);
		assertEquals(0, count(all));
	}
}
