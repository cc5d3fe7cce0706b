/*
 * Spring integration test of the party entity repository and DAO, run against the database set up
 * by applicationContext.xml. Before the first test it builds one fixture. Domain create calls add
 * the entities, relations and attribute values, and JDBC inserts fill the position and employee
 * tables. The static flag keeps that fixture for the later tests in the class, so each test reads
 * the same rows. The helpers reduce each query result to the fixture's ids, which keeps the
 * assertions stable when the database holds other rows.
 */
package com.lc.ibps.org.party.entity;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.api.org.constant.PartyRelType;
import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.api.org.service.IPartyAttrService;
import com.lc.ibps.org.party.builder.PartyEntityTreeBuilder;
import com.lc.ibps.org.party.builder.PartyRelBuilder;
import com.lc.ibps.org.party.domain.PartyAttrValue;
import com.lc.ibps.org.party.domain.PartyEntity;
import com.lc.ibps.org.party.domain.PartyRel;
import com.lc.ibps.org.party.persistence.dao.PartyEntityQueryDao;
import com.lc.ibps.org.party.persistence.entity.PartyAttrValuePo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityTreePo;
import com.lc.ibps.org.party.repository.PartyEntityRepository;
import com.lc.ibps.org.party.repository.PartyRelRepository;
import com.lc.ibps.org.party.repository.impl.PartyEntityRepositoryImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/** Orgs qeO0 > qeOA > qeOB and qeO0 > qeOC; positions qeP1 > qeP2 (of orgs qeOA, qeOB); employee qeU. */
@SpringJUnitConfig(locations = "classpath:applicationContext.xml")
class PartyEntityTreeTest {
	/**
	 * Static because JUnit Jupiter creates a new test instance per method by default, so an
	 * instance field would be false for every test. It is set before the inserts run, so a failed
	 * insert is not retried by the next test.
	 */
	static boolean ready;
	@Resource
	PartyEntityRepository repo;
	@Resource
	PartyEntityRepositoryImpl impl;
	@Resource
	PartyEntityQueryDao dao;
	@Resource
	PartyEntity partyEntity;
	@Resource
	PartyRel partyRel;
	@Resource
	PartyRelRepository relRepo;
	@Resource
	PartyAttrValue attrValue;
	@Resource
	IPartyAttrService attrService;
	@Resource
	DataSource dataSource;

	/**
	 * A null sn is passed through. The final assertions of aliasRulesAndMaxSn depend on qeOA
	 * having 1, qeOC having 2 and qeOB having none.
	 */
	void entity(String id, String parentId, String type, Long sn) {
		PartyEntityPo po = PartyEntityTest.po(id, parentId, type);
		po.setSn(sn);
		partyEntity.create(po);
	}

	/**
	 * Stores one attribute value row linking a party to an attribute id.
	 */
	void value(String partyId, String attrId, String value) {
		PartyAttrValuePo v = new PartyAttrValuePo();
		v.setPartyID(partyId);
		v.setAttrID(attrId);
		v.setValue(value);
		attrValue.create(v);
	}

	@BeforeEach
	void tree() {
		// @BeforeEach runs before every test, and this early return turns it into a one-time
		// setup.
		if (ready) {
			return;
		}
		ready = true;
		entity("qeO0", "0", "org", null);
		entity("qeOA", "qeO0", "org", 1L);
		entity("qeOB", "qeOA", "org", null);
		entity("qeOC", "qeO0", "org", 2L);
		entity("qeP1", "0", "position", null);
		entity("qeP2", "qeP1", "position", null);
		PartyEntityPo u = PartyEntityTest.po("qeU", "0", "employee");
		u.setAlias("qeacc");
		partyEntity.create(u);
		// These rows give qeP1 org qeOA and qeP2 org qeOB, plus qeU's account, group and
		// positions. The lookups by org id and by user account depend on them.
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		jdbc.update("INSERT INTO T_PARTY_POSITION (ID_, NAME_, ORG_ID_) VALUES ('qeP1', 'NqeP1', 'qeOA'), ('qeP2', 'NqeP2', 'qeOB')");
		jdbc.update("INSERT INTO T_PARTY_EMPLOYEE (ID_, NAME_, ACCOUNT_, GROUP_ID_, POSITIONS_) VALUES ('qeU', 'NqeU', 'qeacc', 'qeOA', 'qeP1,qeP2')");
		// All three relations have qeU as the sub side, so findByMainPidOrSubPid("qeU", "qeU")
		// later counts exactly 3.
		partyRel.create(PartyRelBuilder.build("qeP1", PartyType.POSITION, "qeU", PartyType.EMPLOYEE, PartyRelType.MAIN_POST));
		partyRel.create(PartyRelBuilder.build("qeP2", PartyType.POSITION, "qeU", PartyType.EMPLOYEE, PartyRelType.PRINCIPAL));
		partyRel.create(PartyRelBuilder.build("qeOA", PartyType.ORG, "qeU", PartyType.EMPLOYEE, PartyRelType.ORG_MANAGER));
		// The attribute id is generated on save, which is why the next line reads it back by key.
		attrService.save("{\"key\":\"qeK\",\"name\":\"qeK\"}");
		String attr = jdbc.queryForObject("SELECT ID_ FROM T_PARTY_ATTR WHERE KEY_ = 'qeK'", String.class);
		// qeU and qeOA share value x and qeP1 gets y, so findByAttrKeyValue("qeK", "x") expects
		// qeOA and qeU.
		value("qeU", attr, "x");
		value("qeOA", attr, "x");
		value("qeP1", attr, "y");
	}

	/** Ids of this fixture (and the root "0"), in list order. */
	static List<String> e(List<PartyEntityPo> list) {
		// Unlike t, the "0" root is dropped here. List order is kept so assertions can check query
		// order.
		return list.stream().map(PartyEntityPo::getId).filter(id -> id.startsWith("qe")).collect(Collectors.toList());
	}

	/**
	 * Tree results can include a root node with id "0". It comes first or last depending on the
	 * query, and the check at 121 expects its name to be 组织树.
	 */
	static List<String> t(List<PartyEntityTreePo> list) {
		return list.stream().map(PartyEntityTreePo::getId).filter(id -> id.startsWith("qe") || id.equals("0")).collect(Collectors.toList());
	}

	/**
	 * Sorts in place and returns the same list. It is used where the query order is not asserted.
	 */
	static List<String> sorted(List<String> ids) {
		Collections.sort(ids);
		return ids;
	}

	@Test
	void trees() {
		List<PartyEntityTreePo> all = repo.getTreeByType("org");
		// The whole org tree, with the "0" root node last for this overload.
		assertEquals(asList("qeO0", "qeOA", "qeOC", "qeOB", "0"), t(all));
		assertEquals("组织树", all.get(all.size() - 1).getName());
		PartyEntityTreePo a = all.stream().filter(n -> n.getId().equals("qeOA")).findFirst().get();
		assertEquals("org", a.getPartyType());
		assertEquals("qeO0", a.getParentId());
		assertEquals("NqeOA", a.getTitle());
		assertEquals(asList("qeOA", "qeOB", "0"), t(repo.getTreeByType("org", asList("qeOA", "qeOB"))));
		// The boolean chooses whether descendants come along: true gives qeP1 with its child qeP2,
		// while false below gives only the listed qeP2.
		assertEquals(asList("0", "qeP1", "qeP2"), t(repo.getTreeByType(asList("qeP1"), "position", true)));
		assertEquals(asList("0", "qeP2"), t(repo.getTreeByType(asList("qeP2"), "position", false)));
		PartyEntityPo group = new PartyEntityPo();
		group.setPartyType("position");
		assertEquals(asList("qeP1", "qeP2", "0"), t(impl.getGroupTreeByPartyType(group)));

		List<PartyEntityTreePo> lazy = repo.findTreeByTypePid("org", "qeO0", true, true, true);
		assertEquals(asList("0", "qeO0", "qeOA", "qeOC"), t(lazy));
		assertEquals("0", lazy.get(1).getParentId());
		// hasChild is true only for nodes with a child in the fixture: qeO0 has qeOA, qeOA has
		// qeOB, and qeOC has none.
		assertEquals(asList(false, true, true, false), lazy.stream().map(PartyEntityTreePo::isHasChild).collect(Collectors.toList()));
		// The six-argument form returns only the direct children, without the parent or the "0"
		// node.
		assertEquals(asList("qeOA", "qeOC"), t(repo.findTreeByTypePid("org", "qeO0", false, false, true, true)));
		assertEquals(asList("qeP2"), t(repo.findTreeByTypePid("position", "qeP1", false, false, true)));
		// An unknown parent id yields an empty list, not null.
		assertEquals(asList(), t(repo.findTreeByTypePid("position", "nope", false, true, false)));
		// from the top ("0") each entity keeps its descendants
		assertEquals(asList("qeO0", "qeOA", "qeOB", "qeOC"), t(PartyEntityTreeBuilder.buildSub(repo.findByPathPartyType("qeO0.", "org"), "0")));
		// Only ids whose parent is outside the given set stay: qeOB is dropped because its parent
		// qeOA is in the set.
		assertEquals(asList("qeOA", "qeOC"), sorted(t(repo.findTreeRootByIds(new String[] { "qeOA", "qeOB", "qeOC" }))));

		// With true the "0" node is added in front of qeOA's subtree.
		assertEquals(asList("0", "qeOA", "qeOB"), t(repo.getTreeByTypeAndPid("org", "qeOA", true)));
		assertEquals(asList("qeP2"), t(repo.getTreeByTypeAndPid("position", "qeP1", false)));
		// With (false, true) the whole subtree of qeO0 comes back; with (false, false) on the next
		// line only qeO0 itself.
		assertEquals(asList("qeO0", "qeOA", "qeOB", "qeOC"), t(repo.getTreeByTypeAndPid("org", "qeO0", false, true)));
		assertEquals(asList("qeO0"), t(repo.getTreeByTypeAndPid("org", "qeO0", false, false)));
		assertEquals(asList("0", "qeOA", "qeOB"), t(repo.getTreeByTypeAndOid("org", "qeOA", null)));
		// For positions the org id selects positions of orgs in qeOA's subtree. qeP1 belongs to
		// qeOA and qeP2 to its child qeOB, so both appear.
		assertEquals(asList("0", "qeP1", "qeP2"), t(repo.getTreeByTypeAndOid("position", "qeOA", null)));
		assertEquals(asList("0", "qeP2"), t(repo.getTreeByTypeAndOid("position", "qeOA", asList("qeP2"))));
		assertEquals(asList("0", "qeOA", "qeOB"), t(repo.findByPath(asList("qeOA"), "org")));
		assertEquals(asList("0", "qeOA", "qeOB"), t(repo.findTreeByIds(asList("qeOA", "qeOB"), "org", true)));
		// Without the root flag the order is not asserted, hence sorted.
		assertEquals(asList("qeOA", "qeOB"), sorted(t(repo.findTreeByIds(asList("qeOA", "qeOB"), "org", false))));
		assertEquals(asList("qeP2", "0"), t(repo.findTreeByTypeAndFliterOrgJson("position", asList("qeP2"))));
	}

	@Test
	@SuppressWarnings("unchecked")
	void lookups() {
		// Only containment is checked, since other org rows may also be returned.
		assertTrue(e(repo.findRootOrgByType("org")).containsAll(asList("qeO0", "qeOA", "qeOB", "qeOC")));
		assertEquals(asList("qeP1", "qeP2"), e(repo.findRootPositionByType("position")));
		assertEquals(asList("qeOA", "qeOC"), e(repo.findRootOrgByTypeAndPid("org", "qeO0")));
		assertEquals(asList("qeP2"), e(repo.findRootPosByTypeAndPid("position", "qeP1")));
		// Positions are matched through ORG_ID_: only qeP2 has org qeOB.
		assertEquals(asList("qeP2"), e(repo.findRootPosByTypeAndOid("position", "qeOB")));
		assertEquals("qeOA", repo.getByAliasPartyType("aqeOA", "org").getId());
		// The alias exists but under type org, so a position lookup gives null.
		assertNull(repo.getByAliasPartyType("aqeOA", "position"));
		assertEquals(asList("qeOA", "qeOB"), sorted(e(repo.findByAliasPartyType(asList("aqeOA", "aqeOB"), "org"))));
		assertEquals("qeOA", repo.getByIdPartyType("qeOA", "org").getId());
		assertNull(repo.getByIdPartyType4Cache("qeOA", "position"));
		assertEquals(asList("qeOA"), e(repo.findByIdPartyType(asList("qeOA", "qeP1"), "org")));
		// The tests expect paths built from dot-terminated ancestor ids, so the prefix
		// "qeO0.qeOA." covers qeOA and its child qeOB.
		assertEquals(asList("qeOA", "qeOB"), e(repo.findByPathPartyType("qeO0.qeOA.", "org")));
		assertEquals(asList("qeOA", "qeOC", "qeOB"), e(repo.findByPathsPartyType(asList("qeO0.qeOC."), asList("qeO0.qeOA.%"), "org")));
		// Both the depth-2 children and the depth-3 qeOB are expected for depth 2.
		assertEquals(asList("qeOA", "qeOC", "qeOB"), e(repo.findByPathDepthPartyType("qeO0.", 2, "org")));
		assertEquals(asList("qeOA", "qeOC"), e(repo.findByParentIdPartyType("qeO0", "org")));
		assertEquals(asList("qeOA", "qeOC"), repo.findIdsByParentIdPartyType("qeO0", "org"));
		assertEquals(asList("qeP1", "qeP2"), e(repo.findIdsByPath(asList("qeP1.%"), "position")));
		assertEquals(asList("qeP1", "qeP2"), e(repo.findByPartyType("position")));
		assertEquals(asList("qeOA", "qeOB"), sorted(e(repo.findByIdsNoStatus(asList("qeOA", "qeOB")))));
		// The entity itself is included with its descendants. An empty id on the next line gives
		// an empty list.
		assertEquals(asList("qeOA", "qeOB"), repo.findIdsOfChildrenByPath("qeOA"));
		assertTrue(repo.findIdsOfChildrenByPath("").isEmpty());
		assertEquals("qeO0", repo.getRootIdByIdPath("qeOB"));
		// Ancestors are listed top first and end with the entity itself. An unknown id gives null
		// rather than an empty array.
		assertArrayEquals(new String[] { "qeO0", "qeOA", "qeOB" }, repo.findParentIds("qeOB"));
		assertNull(repo.findParentIds("qeNone"));

		Map<String, Map<String, Object>> names = repo.findByNames(asList("NqeU"), asList("NqeOA"), null, null);
		// Only the categories given names produce keys. The two nulls add none.
		assertEquals(new HashSet<>(asList("userData", "orgData")), names.keySet());
		assertEquals("qeOA", ((List<Map<String, String>>) names.get("orgData").get("NqeOA")).get(0).get("id"));

		// relations: qeU is the sub side of every relation
		assertEquals(asList("qeU"), e(repo.findByCurrEntityIdRelType("qeP1", "employee", "mainPost")));
		assertEquals(asList("qeP1", "qeP2"), e(repo.findByRelEntityIdRelType("qeU", "position", null)));
		assertEquals(asList("qeOA"), e(repo.findByRelEntityIdRelType("qeU", null, "orgManager")));
		// This overload excludes the listed relation types: of qeU's mainPost, principal and
		// orgManager relations, only orgManager with qeOA remains.
		assertEquals(asList("qeOA"), e(repo.findByRelEntityIdRelType("qeU", asList("mainPost", "principal"))));
		assertEquals(asList("qeU"), e(repo.findByCurrEntityAliasRelType("aqeP1", "employee", "mainPost")));
		assertEquals(asList("qeP2"), e(repo.findByRelEntityAliasRelType("qeacc", "position", "principal")));
		assertEquals("qeP1", repo.getMainPost("qeU").getId());
		assertEquals("qeP1", dao.getMainPost("qeU").getId());
		assertEquals("qeOA", dao.getByAlias("aqeOA").getId());
		assertEquals("qeOA", dao.getByAliasPartyType("aqeOA", "org").getId());
		assertEquals("qeOA", dao.getByIdPartyType("qeOA", "org").getId());
		assertNotNull(relRepo.getByMainIdSubIdBiz("qeP1", "qeU", PartyRelType.MAIN_POST));
		// Main and sub are not interchangeable: swapping them finds nothing.
		assertNull(relRepo.getByMainIdSubIdBiz("qeU", "qeP1", PartyRelType.MAIN_POST));
		assertEquals(3, relRepo.findByMainPidOrSubPid("qeU", "qeU").size());

		assertEquals(asList("qeOA", "qeU"), sorted(e(repo.findByAttrKeyValue("qeK", "x"))));
		assertEquals(asList("qeOA"), e(repo.findByAttrKeyValue("qeK", "x", "org")));
		// The map form returns plain ids rather than entities.
		assertEquals(asList("qeU"), repo.findByAttrKeyValue(Collections.singletonMap("qeK", "x"), "employee"));
		assertEquals(asList(), repo.findByAttrKeyValue(Collections.singletonMap("qeK", "x,y"), "employee"));

		assertEquals(asList("qeOA", "qeP1", "qeP2"), sorted(e(repo.findByUserAccount("qeacc"))));
		assertNull(repo.findByUserAccount("qeNone"));
		assertEquals(asList("qeOA", "qeP1", "qeP2"), sorted(e(repo.findByUserId("qeU"))));
		assertEquals(asList("qeOA"), e(repo.findByUserIdPartyType("qeU", "org")));
		assertEquals(asList("qeP1", "qeP2"), sorted(e(repo.findByUserIdPartyType("qeU", "position"))));
		assertNull(repo.findByUserIdPartyType("qeU", "role"));
	}

	@Test
	void aliasRulesAndMaxSn() {
		// The alias is already used by an org and no id is given, so creating it would clash.
		OrgException e = assertThrows(OrgException.class, () -> repo.isAliasExist(null, "aqeOA", "org"));
		assertEquals("别名已存在", e.getMessage());
		// By default uniqueness is per party type, so another type may reuse it.
		repo.isAliasExist(null, "aqeOA", "position");
		// Passing the owner's own id excludes that row, while another id (qeOC) still clashes.
		repo.isAliasExist("qeOA", "aqeOA", "org");
		assertThrows(OrgException.class, () -> repo.isAliasExist("qeOC", "aqeOA", "org"));
		// For employees the alias is checked as an account and reported with its own message.
		e = assertThrows(OrgException.class, () -> repo.isAliasExist(null, "qeacc", "employee"));
		assertEquals("账号(qeacc)已存在,请重新输入账号信息!", e.getMessage());

		PartyEntityPo pair = PartyEntityTest.po(null, "0", "position");
		pair.setAlias("aqeOA");
		// getFirst tells whether the alias is taken within the po's type, and getSecond is the po
		// that was checked. Setting the owner's id clears the clash.
		assertFalse(repo.isExistsOfPair(pair).getFirst());
		pair.setPartyType("org");
		assertTrue(repo.isExistsOfPair(pair).getFirst());
		assertSame(pair, repo.isExistsOfPair(pair).getSecond());
		pair.setId("qeOA");
		assertFalse(repo.isExistsOfPair(pair).getFirst());

		// Global mode makes the alias unique across all types. The property is cleared in finally
		// so later tests see the default.
		System.setProperty("party.entity.alias.unique.type", "global");
		try {
			assertThrows(OrgException.class, () -> repo.isAliasExist(null, "aqeOA", "position"));
			repo.isAliasExist("qeOA", "aqeOA", "position");
		} finally {
			System.clearProperty("party.entity.alias.unique.type");
		}

		// The next sn is expected: qeO0's children hold 1 and 2, giving 3, and qeOA's only child
		// has no sn, giving 1.
		assertEquals(3L, repo.getMaxSNByPartyTypeAndDepth("org", 2, "qeO0"));
		assertEquals(1L, repo.getMaxSNByPartyTypeAndDepth("org", 3, "qeOA"));
	}
}
