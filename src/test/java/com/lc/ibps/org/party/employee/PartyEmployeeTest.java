/*
 * Exercises the employee domain object and repository against the database from the Spring
 * context. Employees are created alone or by cascade from a view object that also carries the
 * user, positions, roles, attributes, groups, rights and signature. Each is then linked to orgs,
 * positions, main posts, principals, managers, roles, groups and superiors, and goes through lock,
 * disable, soft delete, recovery, mobile encryption and tenant copying. Results are checked
 * through repository reads and raw SQL. Helpers derive names and aliases from the id, and each
 * test uses its own id prefix, so counts filtered by that prefix only see its rows.
 */
package com.lc.ibps.org.party.employee;

import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.api.org.constant.OrgStatus;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.base.core.encrypt.EncryptUtil;
import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.org.party.domain.PartyEmployee;
import com.lc.ibps.org.party.domain.PartyGroup;
import com.lc.ibps.org.party.domain.PartyOrg;
import com.lc.ibps.org.party.domain.PartyPosition;
import com.lc.ibps.org.party.persistence.dao.PartyEmployeeDao;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.persistence.entity.PartyGroupPo;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;
import com.lc.ibps.org.party.persistence.entity.PartyPositionPo;
import com.lc.ibps.org.party.persistence.entity.PartyUserGroupPo;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;
import com.lc.ibps.org.party.persistence.helper.PartyEmlpoyeeValidator;
import com.lc.ibps.org.party.persistence.vo.PartyAttrValueVo;
import com.lc.ibps.org.party.persistence.vo.PartyEmployeeVo;
import com.lc.ibps.org.party.persistence.vo.PartyPositionVo;
import com.lc.ibps.org.party.persistence.vo.PartyRoleVo;
import com.lc.ibps.org.party.persistence.vo.TenantUserRelationVo;
import com.lc.ibps.org.party.repository.PartyEmployeeRepository;
import com.lc.ibps.org.party.repository.PartyEntityRepository;
import com.lc.ibps.org.persistence.entity.PartyUserRightsPo;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(locations = "classpath:applicationContext.xml")
class PartyEmployeeTest {
	@Resource
	PartyEmployee partyEmployee;
	@Resource
	PartyEmployeeRepository repo;
	@Resource
	PartyEntityRepository entityRepo;
	@Resource
	PartyOrg partyOrg;
	@Resource
	PartyPosition partyPosition;
	@Resource
	PartyGroup partyGroup;
	@Resource
	PartyEmployeeDao dao;
	@Resource
	DataSource dataSource;

	int count(String sql, Object... args) {
		return new JdbcTemplate(dataSource).queryForObject(sql, Integer.class, args);
	}

	/**
	 * queryForObject needs exactly one row, so these string reads also check that no second row
	 * exists.
	 */
	String str(String sql, Object... args) {
		return new JdbcTemplate(dataSource).queryForObject(sql, String.class, args);
	}

	void org(String id, String parentId) {
		PartyOrgPo po = new PartyOrgPo();
		po.setId(id);
		po.setName("N" + id);
		po.setOrgAlias("a" + id);
		po.setParentId(parentId);
		partyOrg.create(po);
	}

	/**
	 * relRoles is a comma list of role ids carried by the position, which employees get while they
	 * hold it.
	 */
	void pos(String id, String orgId, String relRoles) {
		PartyPositionPo po = new PartyPositionPo();
		po.setId(id);
		po.setName("P" + id);
		po.setPosAlias("a" + id);
		po.setParentId("0");
		po.setOrgID(orgId);
		po.setRelRoles(relRoles);
		partyPosition.create(po);
	}

	/**
	 * Only builds the PO without saving it; groupID holds the org id, and a null id is allowed for
	 * validator checks.
	 */
	static PartyEmployeePo emp(String id, String orgId, String mobile) {
		PartyEmployeePo po = new PartyEmployeePo();
		po.setId(id);
		po.setName("E" + id);
		po.setAccount("acc" + id);
		po.setStatus("actived");
		po.setGender("male");
		po.setGroupID(orgId);
		po.setMobile(mobile);
		return po;
	}

	/**
	 * Creates an employee without a mobile number.
	 */
	void create(String id, String orgId) {
		partyEmployee.create(emp(id, orgId, null));
	}

	/**
	 * Sorted so assertions do not depend on query order.
	 */
	static List<String> ids(List<PartyEmployeePo> list) {
		return list.stream().map(PartyEmployeePo::getId).sorted().collect(Collectors.toList());
	}

	@Test
	void createUpdateAndUnique() {
		org("empecO", "0");
		// Creation writes an entity row whose alias is the account and a T_PARTY_UNIQUE row
		// holding the mobile.
		partyEmployee.create(emp("empecA", "empecO", "13800138000"));
		assertEquals("employee", entityRepo.get("empecA").getPartyType());
		assertEquals("accempecA", entityRepo.get("empecA").getAlias());
		assertEquals("13800138000", str("SELECT MOBILE_ FROM T_PARTY_UNIQUE WHERE ID_ = ?", "empecA"));
		PartyEmployeePo dup = emp("empecB", null, null);
		// A second employee with the same account is refused.
		dup.setAccount("accempecA");
		assertThrows(RuntimeException.class, () -> partyEmployee.create(dup));
		PartyEmployeePo a = repo.get("empecA");
		a.setName("renamed");
		a.setEmail("a@b.cn");
		// update carries the new name to the entity row and the new email to the unique row.
		partyEmployee.update(a);
		assertEquals("renamed", entityRepo.get("empecA").getName());
		assertEquals("a@b.cn", str("SELECT EMAIL_ FROM T_PARTY_UNIQUE WHERE ID_ = ?", "empecA"));
		// getWithOrg joins the org to get its path, here the root path "empecO.".
		assertEquals("empecO.", repo.getWithOrg("empecA").getOrgPath());
	}

	/**
	 * Builds a cascade payload with password "pw", the given position as main post and two roles.
	 * The second role's id is roleId+"x" and it has canDelete false; only one user-role row
	 * results, so that role is not stored. One attribute, one group, org rights "all" and the
	 * signature "sig-"+account complete it.
	 */
	PartyEmployeeVo vo(String account, String posId, String roleId, String groupId) {
		PartyEmployeeVo vo = new PartyEmployeeVo();
		PartyUserPo user = new PartyUserPo();
		user.setAccount(account);
		user.setPassword("pw");
		vo.setUser(user);
		PartyPositionVo pos = new PartyPositionVo();
		pos.setId(posId);
		pos.setIsMainPost(true);
		vo.setPositionVoList(Arrays.asList(pos));
		PartyRoleVo role = new PartyRoleVo();
		role.setId(roleId);
		PartyRoleVo inherited = new PartyRoleVo();
		inherited.setId(roleId + "x");
		inherited.setCanDelete(false);
		vo.setRoleVoList(Arrays.asList(role, inherited));
		PartyAttrValueVo attr = new PartyAttrValueVo();
		attr.setAttrId("empAttr1");
		attr.setValue("v1");
		vo.setAttrValueVoList(Arrays.asList(attr));
		PartyUserGroupPo group = new PartyUserGroupPo();
		group.setGroupId(groupId);
		vo.setUserGroupPoList(Arrays.asList(group));
		PartyUserRightsPo rights = new PartyUserRightsPo();
		rights.setType("org");
		rights.setValue("all");
		vo.setUserRightsPoList(Arrays.asList(rights));
		vo.setSignature("sig-" + account);
		return vo;
	}

	@Test
	void cascadeRemoveAndRecovery() {
		org("empccO", "0");
		pos("empccP", "empccO", null);
		pos("empccP2", "empccO", null);
		// The cascade stores the password as its SHA-256 form and the signature as a 'picture'
		// row.
		partyEmployee.createByCascade(vo("accempccA", "empccP", "empccR", "empccG"), emp("empccA", "empccO", "13800138001"));
		assertEquals("empccP", repo.get("empccA").getPositions());
		assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_USER_ROLE WHERE USER_ID_ = 'empccA'"));
		assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_USER_GROUP WHERE USER_ID_ = 'empccA' AND GROUP_ID_ = 'empccG'"));
		assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_USER_RIGHTS WHERE USER_ID_ = 'empccA'"));
		assertEquals("sig-accempccA", str("SELECT SIGNATURE_ FROM T_PARTY_SIGNATURE WHERE USER_ID_ = 'empccA' AND TYPE_ = 'picture'"));
		assertEquals(EncryptUtil.encryptSha256("pw"), str("SELECT PASSWORD_ FROM T_PARTY_USER WHERE ID_ = 'empccA'"));
		assertEquals("v1", repo.findEmployeesWithAttrById("empccA").getAttrValueVoList().get(0).getValue());
		PartyEmployeeVo vo = vo("accempccA", "empccP2", "empccR2", "empccG2");
		vo.setSignature(null);
		// Updating replaces position, role and group with the new ones, and the null signature
		// removes the signature row.
		partyEmployee.updateByCascade(vo, repo.get("empccA"));
		assertEquals("empccP2", repo.get("empccA").getPositions());
		assertEquals("empccR2", str("SELECT ROLE_ID_ FROM T_PARTY_USER_ROLE WHERE USER_ID_ = 'empccA'"));
		assertEquals("empccG2", str("SELECT GROUP_ID_ FROM T_PARTY_USER_GROUP WHERE USER_ID_ = 'empccA'"));
		assertEquals(0, count("SELECT COUNT(*) FROM T_PARTY_SIGNATURE WHERE USER_ID_ = 'empccA'"));
		// soft delete, then recovery (mobile stored encrypted)
		partyEmployee.removeCascadeByIds("empccA");
		// The employee row stays with status deleted, while its relations and unique row are
		// removed.
		assertEquals("deleted", repo.get("empccA").getStatus());
		assertEquals(0, count("SELECT COUNT(*) FROM T_PARTY_REL WHERE SUB_PID_ = 'empccA' OR MAIN_PID_ = 'empccA'"));
		assertEquals(0, count("SELECT COUNT(*) FROM T_PARTY_UNIQUE WHERE ID_ = 'empccA'"));
		partyEmployee.recovery(new String[] { "empccA" });
		PartyEmployeePo back = repo.get("empccA");
		assertEquals("actived", back.getStatus());
		// Recovery restores the active status and unique row, and the mobile is read back in its
		// encrypted form.
		assertEquals(EncryptUtil.encrypt("13800138001"), back.getMobile());
		assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_UNIQUE WHERE ID_ = 'empccA'"));
		// Only relations and the entity row go; the employee row remains.
		partyEmployee.removeRelByIds("empccA");
		assertNull(entityRepo.get("empccA"));
		assertNotNull(repo.get("empccA"));
	}

	@Test
	void orgsPositionsAndRelations() {
		org("emprlO", "0");
		org("emprlO2", "emprlO");
		pos("emprlP", "emprlO", "emprlR1,emprlR2");
		pos("emprlP2", "emprlO2", null);
		create("emprlA", "emprlO");
		create("emprlB", null);
		create("emprlC", null);
		partyEmployee.addUsertoPos("emprlP", new String[] { "emprlA", "emprlB" });
		partyEmployee.addUsertoPos("emprlP2", new String[] { "emprlA" });
		// Positions accumulate as a comma list in the order added.
		assertEquals("emprlP,emprlP2", repo.get("emprlA").getPositions());
		assertEquals(Arrays.asList("emprlA", "emprlB"), ids(repo.findByPosId("emprlP")));
		partyEmployee.removePositionInfo("emprlP", new String[] { "emprlB" });
		partyEmployee.addPosition("emprlB", "emprlP2", null);
		assertEquals("emprlP2", repo.get("emprlB").getPositions());
		partyEmployee.assignMainPost("emprlP", "emprlA");
		// A second main post replaces the first, so exactly one mainPost relation remains, for
		// emprlP2.
		partyEmployee.assignMainPost("emprlP2", "emprlA");
		assertEquals("emprlP2", str("SELECT MAIN_PID_ FROM T_PARTY_REL WHERE SUB_PID_ = 'emprlA' AND BIZ_ = 'mainPost'"));
		// Only names of the listed employees that belong to the listed orgs are returned: emprlB
		// has no org.
		assertEquals(Arrays.asList("EemprlA"), dao.findNamesByIdsIncludeOrg(Arrays.asList("emprlA", "emprlB"), Arrays.asList("emprlO")));
		partyEmployee.assignPrincipal("emprlP", "emprlA");
		assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_REL WHERE SUB_PID_ = 'emprlA' AND BIZ_ = 'principal'"));
		partyEmployee.removeMainPost("emprlP2", "emprlA");
		partyEmployee.removePrincipal("emprlP", "emprlA");
		assertEquals(0, count("SELECT COUNT(*) FROM T_PARTY_REL WHERE SUB_PID_ = 'emprlA' AND BIZ_ IN ('principal', 'mainPost')"));
		partyEmployee.addManager("emprlO", new String[] { "emprlB" });
		DefaultQueryFilter f = new DefaultQueryFilter();
		f.addParamsFilter("account", "accemprlA");
		// Filtered by emprlA's account, the query returns the managers of emprlA's org, here
		// emprlB.
		assertEquals(Arrays.asList("emprlB"), ids(repo.queryOrgManager(f)));
		partyEmployee.removeManager("emprlO", new String[] { "emprlB" });
		assertTrue(repo.queryOrgManager(f).isEmpty());
		// roles go with the position that carries them
		partyEmployee.addRole("emprlA", "emprlR1,emprlR2");
		// Of the two roles added, removing emprlR2 leaves one user-role row.
		partyEmployee.removeRole("emprlA", "emprlR2");
		assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_USER_ROLE WHERE USER_ID_ = 'emprlA'"));
		pos("emprlP3", "emprlO", null);
		partyEmployee.addUsertoPos("emprlP3", new String[] { "emprlA" });
		// Both positions are removed in one comma list, and losing emprlP also drops emprlR1,
		// which came with it, so no user-role rows remain.
		partyEmployee.removePosInfo("emprlA", "emprlP3,emprlP");
		assertEquals("emprlP2", repo.get("emprlA").getPositions());
		assertEquals(0, count("SELECT COUNT(*) FROM T_PARTY_USER_ROLE WHERE USER_ID_ = 'emprlA'"));
		PartyGroupPo g = new PartyGroupPo();
		g.setId("emprlG");
		g.setName("G");
		g.setGroupAlias("emprlG");
		partyGroup.create(g);
		// The unknown group "nope" is skipped, so only one group row is stored.
		partyEmployee.addGroup("emprlA", "emprlG,nope");
		assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_USER_GROUP WHERE USER_ID_ = 'emprlA'"));
		partyEmployee.removeGroup("emprlA", "emprlG");
		assertEquals(0, count("SELECT COUNT(*) FROM T_PARTY_USER_GROUP WHERE USER_ID_ = 'emprlA'"));
		partyEmployee.addOrgInfo("emprlO2", new String[] { "emprlB", "emprlC" });
		assertEquals(Arrays.asList("emprlB", "emprlC"), ids(repo.findByOrgId("emprlO2")));
		assertEquals(2, repo.queryIdsByGroupIds(Arrays.asList("emprlO2")).size());
		assertEquals(2, repo.findEmployeesAsMap(Arrays.asList("emprlO2")).size());
		// The org-path flag is removed in finally so that it does not stay set if the assertion
		// fails.
		repo.setQueryOrgPath();
		try {
			assertEquals("emprlO.emprlO2.", repo.findByOrgId("emprlO2").get(0).getOrgPath());
		} finally {
			repo.removeQueryOrgPath();
		}
		partyEmployee.addOrg("emprlA", "emprlO2");
		assertEquals("emprlO2", repo.get("emprlA").getGroupID());
		// emprlC loses its org and then appears among employees without one.
		partyEmployee.removeOrgInfo("emprlO2", new String[] { "emprlC" });
		assertTrue(ids(repo.findWoutOrg()).contains("emprlC"));
		// removeRel drops every relation where emprlA is on either side.
		partyEmployee.removeRel("emprlA");
		assertEquals(0, count("SELECT COUNT(*) FROM T_PARTY_REL WHERE SUB_PID_ = 'emprlA' OR MAIN_PID_ = 'emprlA'"));
	}

	@Test
	void superiorsWithoutCycle() {
		create("empspA", null);
		create("empspB", null);
		create("empspC", null);
		partyEmployee.addUnder("empspA", new String[] { "empspB" });
		partyEmployee.addUnder("empspB", new String[] { "empspC" });
		// A is above C, so A cannot become C's subordinate
		partyEmployee.addUnder("empspC", new String[] { "empspA" });
		// The cyclic link is skipped without an exception, so only the two 'under' relations
		// remain.
		assertEquals(2, count("SELECT COUNT(*) FROM T_PARTY_REL WHERE BIZ_ = 'under' AND MAIN_PID_ LIKE 'empsp%'"));
		assertEquals(Arrays.asList("empspB"), ids(repo.findSuperiors("empspC")));
		assertEquals(Arrays.asList("empspB"), ids(repo.findUnders("empspA")));
		DefaultQueryFilter f = new DefaultQueryFilter();
		f.addParamsFilter("account", "accempspB");
		// With the account filter of emprlB, querySuperior returns the one above it and queryUnder
		// the one below it.
		assertEquals(Arrays.asList("empspA"), ids(repo.querySuperior(f)));
		assertEquals(Arrays.asList("empspC"), ids(repo.queryUnder(f)));
		partyEmployee.removeUnder("empspB", new String[] { "empspC" });
		assertTrue(repo.findSuperiors("empspC").isEmpty());
	}

	@Test
	void statusLockAndOrgCascade() {
		org("empstO", "0");
		// "none" is passed as the position and group id.
		partyEmployee.createByCascade(vo("accempstA", "none", "empstR", "none"), emp("empstA", "empstO", null));
		partyEmployee.createByCascade(vo("accempstB", "none", "empstR", "none"), emp("empstB", "empstO", null));
		// Locking writes a T_PARTY_USER_LIMIT row for the account, and unlocking deletes it again.
		partyEmployee.lock("empstA", "manual", 30);
		assertEquals("locked", repo.get("empstA").getStatus());
		assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_USER_LIMIT WHERE ACCOUNT_ = 'accempstA'"));
		partyEmployee.unlock("empstA");
		assertEquals("actived", repo.get("empstA").getStatus());
		assertEquals(0, count("SELECT COUNT(*) FROM T_PARTY_USER_LIMIT WHERE ACCOUNT_ = 'accempstA'"));
		partyEmployee.disable("empstA");
		assertEquals("disabled", repo.get("empstA").getStatus());
		// Disabling an already disabled employee throws.
		assertThrows(RuntimeException.class, () -> partyEmployee.disable("empstA"));
		partyEmployee.lockByAccount("accempstB", "auto", 5);
		assertEquals("locked", repo.get("empstB").getStatus());
		partyEmployee.unlockByAccount("accempstB");
		assertEquals("actived", repo.get("empstB").getStatus());
		// Org status cascades to its employees: INACTIVE disables them and ACTIVE reactivates
		// them.
		partyEmployee.updateStatusByOrg(OrgStatus.INACTIVE, "empstO");
		assertEquals("disabled", repo.get("empstB").getStatus());
		partyEmployee.updateStatusByOrg(OrgStatus.ACTIVE, "empstO");
		assertEquals("actived", repo.get("empstB").getStatus());
	}

	@Test
	void mobilesTenantsAndRelations() {
		partyEmployee.create(emp("empmbA", null, "13900139000"));
		// encryptMobiles rewrites the stored column. decryptMobile restores plaintext only on the
		// read PO, and decryptMobiles restores the column itself.
		partyEmployee.encryptMobiles();
		assertNotEquals("13900139000", str("SELECT MOBILE_ FROM T_PARTY_EMPLOYEE WHERE ID_ = 'empmbA'"));
		PartyEmployeePo read = repo.get("empmbA");
		repo.decryptMobile(read);
		assertEquals("13900139000", read.getMobile());
		partyEmployee.decryptMobiles();
		assertEquals("13900139000", str("SELECT MOBILE_ FROM T_PARTY_EMPLOYEE WHERE ID_ = 'empmbA'"));
		// The tenant id changes in both the employee and entity tables.
		partyEmployee.updateTenantIdByIds(Arrays.asList("empmbA"), "empmbT");
		assertEquals("empmbT", repo.get("empmbA").getTenantId());
		assertEquals("empmbT", entityRepo.get("empmbA").getTenantId());
		partyEmployee.evict("empmbA");
		// a new account is created in each target tenant under a new id; a second copy is refused
		TenantUserRelationVo rel = new TenantUserRelationVo();
		rel.setTargetTenantIds(Arrays.asList("empmbT1", "empmbT2"));
		PartyEmployeeVo fresh = vo("accempmbN", "none", "empmbR", "none");
		fresh.setPartyEmployeePo(emp("empmbN", null, null));
		// Each target tenant gets a copy under a new id, with its own group row and a user row
		// joined to the employee by id and tenant.
		partyEmployee.saveUserRelation(rel, Arrays.asList(fresh));
		List<PartyEmployeePo> copies = repo.findUserByAccs("accempmbN", null);
		assertEquals(List.of("empmbT1", "empmbT2"), copies.stream().map(PartyEmployeePo::getTenantId).sorted().collect(Collectors.toList()));
		assertFalse(ids(copies).contains("empmbN"));
		for (PartyEmployeePo copy : copies) {
			assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_USER_GROUP WHERE USER_ID_ = ?", copy.getId()));
		}
		assertEquals(2, count("SELECT COUNT(*) FROM T_PARTY_USER u JOIN T_PARTY_EMPLOYEE e ON e.ID_ = u.ID_ AND e.TENANT_ID_ = u.TENANT_ID_ WHERE u.ACCOUNT_ = 'accempmbN'"));
		rel.setTargetTenantIds(Arrays.asList("empmbT1"));
		// A second copy into empmbT1 is refused, and the message names that tenant.
		RuntimeException again = assertThrows(RuntimeException.class, () -> partyEmployee.saveUserRelation(rel, Arrays.asList(fresh)));
		assertTrue(again.getMessage().contains("empmbT1"));
	}

	/**
	 * Starts from a valid PO with a null id, applies one change and expects the validator to
	 * refuse it.
	 */
	void refused(Consumer<PartyEmployeePo> change) {
		PartyEmployeePo po = emp(null, null, null);
		change.accept(po);
		assertThrows(OrgException.class, () -> PartyEmlpoyeeValidator.checkNullAndIllegal(po));
	}

	@Test
	void validatorRules() {
		PartyEmlpoyeeValidator.checkNullAndIllegal(emp(null, null, null));
		refused(p -> p.setStatus(null));
		refused(p -> p.setName(""));
		refused(p -> p.setGender(null));
		// Refused values are a five-digit mobile, an email without "@", a QQ containing a letter
		// and the reserved account "Admin".
		refused(p -> p.setMobile("12345"));
		refused(p -> p.setEmail("no-at"));
		refused(p -> p.setQq("x1"));
		refused(p -> p.setAccount("Admin"));
		// an existing id may keep a reserved account, but cannot be deleted
		PartyEmployeePo existing = emp("empvA", null, null);
		existing.setAccount("System");
		PartyEmlpoyeeValidator.checkAccount(existing);
		partyEmployee.create(existing);
		assertThrows(OrgException.class, () -> repo.canDelete(new String[] { "nope", "empvA" }));
	}

	@Test
	void repositoryQueries() {
		org("emprqO", "0");
		pos("emprqP", "emprqO", null);
		partyEmployee.createByCascade(vo("accemprqA", "emprqP", "emprqR", "none"), emp("emprqA", "emprqO", "13700137000"));
		create("emprqB", null);
		DefaultQueryFilter f = new DefaultQueryFilter();
		f.addFilterWithRealValue("ACCOUNT_", "accemprq%", "accemprq%", QueryOP.LIKE);
		// Both queries return the org-holding emprqA and the org-less emprqB under this account
		// filter.
		assertEquals(Arrays.asList("emprqA", "emprqB"), ids(repo.queryWithOrg(f)));
		assertEquals(Arrays.asList("emprqA", "emprqB"), ids(repo.queryWoutOrg(f)));
		// An org-auth row makes emprqB a manager of emprqO, so queryWithOrgForPos with userId
		// emprqB returns emprqO's employee, emprqA.
		new JdbcTemplate(dataSource).update("INSERT INTO T_PARTY_ORG_AUTH (ID_, MANAGER_ID_, ORG_ID_) VALUES ('emprqAuth', 'emprqB', 'emprqO')");
		f.addParamsFilter("userId", "emprqB");
		assertEquals(Arrays.asList("emprqA"), ids(repo.queryWithOrgForPos(f)));
		assertEquals(Arrays.asList("emprqA"), ids(repo.findByOrgIds(Arrays.asList("emprqO", "x"))));
		// Accounts are passed as a comma list with a status filter, and the unknown account "none"
		// is ignored.
		assertEquals(Arrays.asList("emprqA"), ids(repo.findUserByAccs("accemprqA,none", "actived")));
		assertEquals(2, repo.findEmployeesWithAttrByIds(Arrays.asList("emprqA", "emprqB")).size());
		assertTrue(ids(repo.findByMobile()).contains("emprqA"));
		// loadEmployees rebuilds the view object with the account, the main-post flag and the
		// cascade role.
		PartyEmployeeVo vo = repo.loadEmployees("emprqO", Arrays.asList("emprqP")).get(0);
		assertEquals("accemprqA", vo.getUser().getAccount());
		assertTrue(vo.getPositionVoList().get(0).getIsMainPost());
		assertEquals("emprqR", vo.getRoleVoList().get(0).getId());
		List<PartyEmployeePo> list = repo.findByIds(Arrays.asList("emprqA"));
		// Encrypting the PO and then decrypting the list round-trips the mobile back to plaintext.
		list.get(0).encryptMobile();
		repo.decryptMobiles(list);
		assertEquals("13700137000", list.get(0).getMobile());
	}
}
