/*
 * Tests the group service, which takes JSON strings. Results are read through the group and
 * user-group repositories. Group ids are generated, so id() finds a group by its alias.
 */
package com.lc.ibps.org.party;

import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.api.org.service.IPartyGroupMgrService;
import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.org.party.repository.PartyGroupRepository;
import com.lc.ibps.org.party.repository.PartyUserGroupRepository;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(locations = "classpath:applicationContext.xml")
class PartyGroupTest {
	@Resource
	IPartyGroupMgrService service;
	@Resource
	PartyGroupRepository repo;
	@Resource
	PartyUserGroupRepository userGroupRepo;

	/**
	 * Filters on the GROUP_ALIAS_ column for an exact match; get(0) throws if no group has the
	 * alias.
	 */
	String id(String alias) {
		DefaultQueryFilter f = new DefaultQueryFilter();
		f.addFilterWithRealValue("GROUP_ALIAS_", alias, alias, QueryOP.EQUAL);
		return repo.query(f).get(0).getId();
	}

	@Test
	void groupsAndMembers() {
		service.save("{\"name\":\"Team A\",\"groupAlias\":\"grA\"}");
		// save and createGroup both create a new group when the JSON has no id.
		service.createGroup("{\"name\":\"Team\",\"groupAlias\":\"grB\"}");
		String a = id("grA"), b = id("grB");
		assertEquals("Team A", repo.get(a).getName());
		// the alias is unique among groups; saving a group under its own alias passes
		assertThrows(OrgException.class, () -> service.createGroup("{\"name\":\"X\",\"groupAlias\":\"grA\"}"));
		assertThrows(OrgException.class, () -> service.save("{\"id\":\"" + b + "\",\"name\":\"B\",\"groupAlias\":\"grA\"}"));
		service.save("{\"id\":\"" + a + "\",\"name\":\"Team A2\",\"groupAlias\":\"grA\"}");
		service.updateGroup("{\"id\":\"" + b + "\",\"name\":\"Team B2\",\"groupAlias\":\"grB\"}");
		assertEquals("Team A2", repo.get(a).getName());
		assertEquals("Team B2", repo.get(b).getName());

		// a user already in the group is not added twice
		service.addEmployee2Group(a, "grU1,grU2,grU1");
		service.addEmployee2Group(a, "grU2");
		service.addEmployee2Group(b, "grU1");
		assertEquals("grU2", userGroupRepo.getByUGId("grU2", a).getUserId());
		// Three links are expected: grU1 and grU2 in a, with the repeated grU1 and the second grU2
		// ignored, plus grU1 in b.
		assertEquals(3, userGroupRepo.findAll().stream().filter(p -> p.getUserId().startsWith("grU")).count());
		// An empty user list and a null group id are both rejected with OrgException.
		assertThrows(OrgException.class, () -> service.addEmployee2Group(a, ""));
		assertThrows(OrgException.class, () -> service.removeEmployee4Group(null, "grU1"));
		service.removeEmployee4Group(a, "grU1");
		assertNull(userGroupRepo.getByUGId("grU1", a));
		assertNotNull(userGroupRepo.getByUGId("grU2", a));

		// deleting cascades to the members' links
		assertThrows(OrgException.class, () -> service.deleteGroup(" "));
		// Takes a comma-separated list of ids and deletes both groups in one call.
		service.deleteGroup(a + "," + b);
		assertNull(repo.get(a));
		assertNull(repo.get(b));
		assertNull(userGroupRepo.getByUGId("grU2", a));
		assertNull(userGroupRepo.getByUGId("grU1", b));
	}
}
