package com.lc.ibps.org.party.employee;

import static org.junit.jupiter.api.Assertions.*;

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

	PartyEmployeePo create(String id, String orgId) {
		partyEmployee.create(emp(id, orgId, null));
		return repo.get(id);
	}

	static List<String> ids(List<PartyEmployeePo> list) {
		return list.stream().map(PartyEmployeePo::getId).sorted().collect(Collectors.toList());
	}

	@Test
	void createUpdateAndUnique() {
		org("empecO", "0");
		partyEmployee.create(emp("empecA", "empecO", "13800138000"));
		PartyEmployeePo a = repo.get("empecA");
		assertEquals("accempecA", a.getAccount());
		assertEquals("employee", entityRepo.get("empecA").getPartyType());
		assertEquals("accempecA", entityRepo.get("empecA").getAlias());
		assertEquals("empecA.", entityRepo.get("empecA").getPath());
		assertEquals("13800138000", str("SELECT MOBILE_ FROM T_PARTY_UNIQUE WHERE ID_ = ?", "empecA"));
		// duplicate account or mobile is refused, for another id
		PartyEmployeePo dup = emp("empecB", null, "13800138000");
		dup.setAccount("other");
		assertThrows(RuntimeException.class, () -> partyEmployee.create(dup));
		PartyEmployeePo sameAcc = emp("empecB", null, null);
		sameAcc.setAccount("accempecA");
		assertThrows(RuntimeException.class, () -> partyEmployee.create(sameAcc));
		// update syncs the entity row and the unique row
		a.setName("renamed");
		a.setEmail("a@b.cn");
		partyEmployee.update(a);
		assertEquals("renamed", entityRepo.get("empecA").getName());
		assertEquals("a@b.cn", str("SELECT EMAIL_ FROM T_PARTY_UNIQUE WHERE ID_ = ?", "empecA"));
		assertEquals("NempecO", repo.getWithOrg("empecA").getOrgName());
	}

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
		PartyEmployeePo po = emp("empccA", "empccO", "13800138001");
		partyEmployee.createByCascade(vo("accempccA", "empccP", "empccR", "empccG"), po);
		assertEquals("empccP", repo.get("empccA").getPositions());
		assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_REL WHERE MAIN_PID_ = 'empccP' AND SUB_PID_ = 'empccA' AND BIZ_ = 'mainPost'"));
		assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_USER_ROLE WHERE USER_ID_ = 'empccA'"));
		assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_REL WHERE MAIN_PID_ = 'empccR' AND SUB_PID_ = 'empccA' AND BIZ_ = 'userRole'"));
		assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_USER_GROUP WHERE USER_ID_ = 'empccA' AND GROUP_ID_ = 'empccG'"));
		assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_ATTR_VALUE WHERE PARTY_ID_ = 'empccA'"));
		assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_USER_RIGHTS WHERE USER_ID_ = 'empccA'"));
		assertEquals("sig-accempccA", str("SELECT SIGNATURE_ FROM T_PARTY_SIGNATURE WHERE USER_ID_ = 'empccA' AND TYPE_ = 'picture'"));
		assertEquals(EncryptUtil.encryptSha256("pw"), str("SELECT PASSWORD_ FROM T_PARTY_USER WHERE ID_ = 'empccA'"));
		assertEquals(Arrays.asList("v1"), repo.findEmployeesWithAttrById("empccA").getAttrValueVoList().stream().map(PartyAttrValueVo::getValue).collect(Collectors.toList()));
		// update replaces positions, roles, groups, rights and signature
		PartyEmployeeVo vo = vo("accempccA", "empccP2", "empccR2", "empccG2");
		vo.getPositionVoList().get(0).setIsMainPost(false);
		vo.getUser().setPassword(null);
		vo.setSignature(null);
		PartyEmployeePo cur = repo.get("empccA");
		partyEmployee.updateByCascade(vo, cur);
		assertEquals("empccP2", repo.get("empccA").getPositions());
		assertEquals("empccR2", str("SELECT ROLE_ID_ FROM T_PARTY_USER_ROLE WHERE USER_ID_ = 'empccA'"));
		assertEquals("empccG2", str("SELECT GROUP_ID_ FROM T_PARTY_USER_GROUP WHERE USER_ID_ = 'empccA'"));
		assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_USER_RIGHTS WHERE USER_ID_ = 'empccA'"));
		assertEquals(0, count("SELECT COUNT(*) FROM T_PARTY_SIGNATURE WHERE USER_ID_ = 'empccA'"));
		assertEquals(EncryptUtil.encryptSha256("pw"), str("SELECT PASSWORD_ FROM T_PARTY_USER WHERE ID_ = 'empccA'"));
		assertThrows(OrgException.class, () -> partyEmployee.updateByCascade(new PartyEmployeeVo(), repo.get("empccA")));

		// soft delete: status deleted, org/positions cleared, links and unique row gone
		partyEmployee.removeCascadeByIds("empccA");
		PartyEmployeePo del = repo.get("empccA");
		assertEquals("deleted", del.getStatus());
		assertEquals("", del.getGroupID());
		assertEquals(0, count("SELECT COUNT(*) FROM T_PARTY_REL WHERE SUB_PID_ = 'empccA' OR MAIN_PID_ = 'empccA'"));
		assertEquals(0, count("SELECT COUNT(*) FROM T_PARTY_USER_ROLE WHERE USER_ID_ = 'empccA'"));
		assertEquals(0, count("SELECT COUNT(*) FROM T_PARTY_UNIQUE WHERE ID_ = 'empccA'"));
		// recovery: actived again, mobile encrypted, unique row back; a live employee is left alone
		partyEmployee.recovery(new String[] { "empccA" });
		PartyEmployeePo back = repo.get("empccA");
		assertEquals("actived", back.getStatus());
		assertEquals(EncryptUtil.encrypt("13800138001"), back.getMobile());
		assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_UNIQUE WHERE ID_ = 'empccA'"));
		// relations only: links and the entity row go, the employee row stays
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
		partyEmployee.addUsertoPos("emprlP2", new String[] { "emprlA" });
		assertEquals("emprlP,emprlP2", repo.get("emprlA").getPositions());
		assertEquals(Arrays.asList("emprlA", "emprlB"), ids(repo.findByPosId("emprlP")));
		assertEquals(Arrays.asList("emprlA", "emprlB"), ids(repo.findByPosIds(Arrays.asList("emprlP", "emprlP2"))));
		partyEmployee.removePositionInfo("emprlP", new String[] { "emprlB" });
		assertEquals("", repo.get("emprlB").getPositions());
		partyEmployee.addPosition("emprlB", "emprlP2", null);
		assertEquals("emprlP2", repo.get("emprlB").getPositions());
		// main post: one per user; principal
		partyEmployee.assignMainPost("emprlP", "emprlA");
		partyEmployee.assignMainPost("emprlP2", "emprlA");
		assertEquals("emprlP2", str("SELECT MAIN_PID_ FROM T_PARTY_REL WHERE SUB_PID_ = 'emprlA' AND BIZ_ = 'mainPost'"));
		// names of the given users with a main post in the org or below
		assertEquals(Arrays.asList("EemprlA"), dao.findNamesByIdsIncludeOrg(Arrays.asList("emprlA", "emprlB"), Arrays.asList("emprlO")));
		assertEquals(Arrays.asList("EemprlA", "EemprlB"), dao.findNamesByIdsIncludeOrg(Arrays.asList("emprlA", "emprlB"), null));
		partyEmployee.removeMainPost("emprlP2", "emprlA");
		partyEmployee.assignPrincipal("emprlP", "emprlA");
		assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_REL WHERE SUB_PID_ = 'emprlA' AND BIZ_ = 'principal'"));
		partyEmployee.removePrincipal("emprlP", "emprlA");
		assertEquals(0, count("SELECT COUNT(*) FROM T_PARTY_REL WHERE SUB_PID_ = 'emprlA' AND BIZ_ IN ('principal', 'mainPost')"));
		// org managers
		partyEmployee.addManager("emprlO", new String[] { "emprlB" });
		DefaultQueryFilter f = new DefaultQueryFilter();
		f.addParamsFilter("account", "accemprlA");
		assertEquals(Arrays.asList("emprlB"), ids(repo.queryOrgManager(f)));
		partyEmployee.removeManager("emprlO", new String[] { "emprlB" });
		assertTrue(repo.queryOrgManager(f).isEmpty());
		// roles, removed with the position that carries them
		partyEmployee.addRole("emprlA", "emprlR1,emprlR2");
		assertEquals(2, count("SELECT COUNT(*) FROM T_PARTY_USER_ROLE WHERE USER_ID_ = 'emprlA'"));
		partyEmployee.removeRole("emprlA", "emprlR2");
		assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_REL WHERE SUB_PID_ = 'emprlA' AND BIZ_ = 'userRole'"));
		partyEmployee.removePosInfo("emprlA", "emprlP");
		assertEquals("emprlP2", repo.get("emprlA").getPositions());
		assertEquals(0, count("SELECT COUNT(*) FROM T_PARTY_USER_ROLE WHERE USER_ID_ = 'emprlA'"));
		// groups: unknown groups are skipped
		PartyGroupPo g = new PartyGroupPo();
		g.setId("emprlG");
		g.setName("G");
		g.setGroupAlias("emprlG");
		partyGroup.create(g);
		partyEmployee.addGroup("emprlA", "emprlG,nope");
		partyEmployee.addGroup("emprlA", "emprlG");
		assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_USER_GROUP WHERE USER_ID_ = 'emprlA'"));
		partyEmployee.removeGroup("emprlA", "emprlG");
		assertEquals(0, count("SELECT COUNT(*) FROM T_PARTY_USER_GROUP WHERE USER_ID_ = 'emprlA'"));
		// org membership and tenant follow the org
		partyEmployee.addOrgInfo("emprlO2", new String[] { "emprlB", "emprlC" });
		assertEquals(Arrays.asList("emprlB", "emprlC"), ids(repo.findByOrgId("emprlO2")));
		assertEquals(Arrays.asList("emprlB", "emprlC"), repo.queryIdsByGroupIds(Arrays.asList("emprlO2")).stream().sorted().collect(Collectors.toList()));
		assertEquals(2, repo.findEmployeesAsMap(Arrays.asList("emprlO2")).size());
		repo.setQueryOrgPath();
		try {
			assertEquals("emprlO.emprlO2.", repo.findByOrgId("emprlO2").get(0).getOrgPath());
		} finally {
			repo.removeQueryOrgPath();
		}
		partyEmployee.addOrg("emprlA", "emprlO2");
		assertEquals("emprlO2", repo.get("emprlA").getGroupID());
		partyEmployee.addManager("emprlO2", new String[] { "emprlC" });
		partyEmployee.removeOrgInfo("emprlO2", new String[] { "emprlC" });
		assertEquals("", repo.get("emprlC").getGroupID());
		assertEquals("-999", repo.get("emprlC").getTenantId());
		assertEquals(0, count("SELECT COUNT(*) FROM T_PARTY_REL WHERE SUB_PID_ = 'emprlC'"));
		assertTrue(ids(repo.findWoutOrg()).contains("emprlC"));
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
		partyEmployee.addUnder("empspB", new String[] { "empspC" });
		// A is above C, so A cannot become C's subordinate
		partyEmployee.addUnder("empspC", new String[] { "empspA" });
		assertEquals(2, count("SELECT COUNT(*) FROM T_PARTY_REL WHERE BIZ_ = 'under' AND MAIN_PID_ LIKE 'empsp%'"));
		assertEquals(Arrays.asList("empspB"), ids(repo.findSuperiors("empspC")));
		assertEquals(Arrays.asList("empspB"), ids(repo.findUnders("empspA")));
		DefaultQueryFilter f = new DefaultQueryFilter();
		f.addParamsFilter("account", "accempspB");
		assertEquals(Arrays.asList("empspA"), ids(repo.querySuperior(f)));
		assertEquals(Arrays.asList("empspC"), ids(repo.queryUnder(f)));
		partyEmployee.removeUnder("empspB", new String[] { "empspC" });
		assertTrue(repo.findSuperiors("empspC").isEmpty());
	}

	@Test
	void statusLockAndOrgCascade() {
		org("empstO", "0");
		PartyEmployeeVo vo = vo("accempstA", "none", "empstR", "none");
		partyEmployee.createByCascade(vo, emp("empstA", "empstO", null));
		partyEmployee.createByCascade(vo("accempstB", "none", "empstR", "none"), emp("empstB", "empstO", null));
		partyEmployee.disable("empstA");
		assertEquals("disabled", repo.get("empstA").getStatus());
		assertThrows(RuntimeException.class, () -> partyEmployee.disable("empstA"));
		partyEmployee.disable("empstA,empstB");
		partyEmployee.unlock("empstA,empstB");
		assertEquals("actived", repo.get("empstB").getStatus());
		assertThrows(RuntimeException.class, () -> partyEmployee.unlock("empstA"));
		assertThrows(OrgException.class, () -> partyEmployee.disable("nobody"));
		partyEmployee.lock("empstA", "manual", 30);
		assertEquals("locked", repo.get("empstA").getStatus());
		assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_USER_LIMIT WHERE ACCOUNT_ = 'accempstA'"));
		partyEmployee.unlock("empstA");
		assertEquals(0, count("SELECT COUNT(*) FROM T_PARTY_USER_LIMIT WHERE ACCOUNT_ = 'accempstA'"));
		partyEmployee.lockByAccount("accempstB", "auto", 5);
		assertEquals("locked", repo.get("empstB").getStatus());
		assertThrows(OrgException.class, () -> partyEmployee.lockByAccount("unknown", "auto", 5));
		partyEmployee.unlockByAccount("accempstB,unknown");
		assertEquals("actived", repo.get("empstB").getStatus());
		// the org's status reaches its employees
		partyEmployee.updateStatusByOrg(OrgStatus.INACTIVE, "empstO");
		assertEquals("disabled", repo.get("empstA").getStatus());
		partyEmployee.updateStatusByOrg(OrgStatus.ACTIVE, "empstO");
		assertEquals("actived", repo.get("empstA").getStatus());
	}

	@Test
	void mobilesTenantsAndRelations() {
		partyEmployee.create(emp("empmbA", null, "13900139000"));
		partyEmployee.encryptMobiles();
		String stored = str("SELECT MOBILE_ FROM T_PARTY_EMPLOYEE WHERE ID_ = 'empmbA'");
		assertNotEquals("13900139000", stored);
		PartyEmployeePo read = repo.get("empmbA");
		repo.decryptMobile(read);
		assertEquals("13900139000", read.getMobile());
		partyEmployee.encryptMobiles();
		assertEquals(stored, str("SELECT MOBILE_ FROM T_PARTY_EMPLOYEE WHERE ID_ = 'empmbA'"));
		partyEmployee.decryptMobiles();
		assertEquals("13900139000", str("SELECT MOBILE_ FROM T_PARTY_EMPLOYEE WHERE ID_ = 'empmbA'"));
		partyEmployee.updateTenantIdByIds(Arrays.asList("empmbA"), "t9");
		assertEquals("t9", repo.get("empmbA").getTenantId());
		assertEquals("t9", entityRepo.get("empmbA").getTenantId());
		partyEmployee.evict("empmbA");
		// copying employees into tenants: a live account is reported, a new one is created there
		TenantUserRelationVo rel = new TenantUserRelationVo();
		rel.setTargetTenantIds(Arrays.asList("t1"));
		PartyEmployeeVo vo = vo("accempmbA", "none", "empmbR", "none");
		vo.setPartyEmployeePo(emp("empmbA", null, null));
		assertThrows(RuntimeException.class, () -> partyEmployee.saveUserRelation(rel, Arrays.asList(vo)));
		PartyEmployeeVo fresh = vo("accempmbN", "none", "empmbR", "none");
		fresh.setPartyEmployeePo(emp("empmbN", null, null));
		partyEmployee.saveUserRelation(rel, Arrays.asList(fresh));
		PartyEmployeePo copy = repo.findUserByAccs("accempmbN", null).get(0);
		assertNotEquals("empmbN", copy.getId());
		// create takes the tenant from the (absent) org again: "-999"
		assertEquals("-999", copy.getTenantId());
		assertEquals("accempmbN", str("SELECT ACCOUNT_ FROM T_PARTY_USER WHERE ID_ = ?", copy.getId()));
	}

	@Test
	void validatorRules() {
		PartyEmployeePo po = emp(null, null, null);
		PartyEmlpoyeeValidator.checkNullAndIllegal(po);
		po.setStatus(null);
		assertThrows(OrgException.class, () -> PartyEmlpoyeeValidator.checkNullValue(po));
		PartyEmployeePo noName = emp(null, null, null);
		noName.setName("");
		assertThrows(OrgException.class, () -> PartyEmlpoyeeValidator.checkNullValue(noName));
		PartyEmployeePo noGender = emp(null, null, null);
		noGender.setGender(null);
		assertThrows(OrgException.class, () -> PartyEmlpoyeeValidator.checkNullValue(noGender));
		PartyEmployeePo bad = emp(null, null, "12345");
		assertThrows(OrgException.class, () -> PartyEmlpoyeeValidator.checkIllegalValue(bad));
		bad.setMobile("138****0000");
		PartyEmlpoyeeValidator.checkIllegalValue(bad);
		bad.setEmail("no-at");
		assertThrows(OrgException.class, () -> PartyEmlpoyeeValidator.checkIllegalValue(bad));
		bad.setEmail(null);
		bad.setQq("x1");
		assertThrows(OrgException.class, () -> PartyEmlpoyeeValidator.checkIllegalValue(bad));
		for (String reserved : new String[] { "sys", "Admin", "SYSTEM" }) {
			PartyEmployeePo r = emp(null, null, null);
			r.setAccount(reserved);
			assertThrows(OrgException.class, () -> PartyEmlpoyeeValidator.checkAccount(r));
		}
		PartyEmployeePo existing = emp("empvA", null, null);
		existing.setAccount("System");
		PartyEmlpoyeeValidator.checkAccount(existing);
		partyEmployee.create(existing);
		repo.canDelete(new String[] { "nope" });
		assertThrows(OrgException.class, () -> repo.canDelete(new String[] { "nope", "empvA" }));
	}

	@Test
	void repositoryQueries() {
		org("emprqO", "0");
		pos("emprqP", "emprqO", null);
		PartyEmployeePo a = emp("emprqA", "emprqO", "13700137000");
		a.setQq("12345");
		partyEmployee.createByCascade(vo("accemprqA", "emprqP", "emprqR", "none"), a);
		create("emprqB", null);
		DefaultQueryFilter f = new DefaultQueryFilter();
		f.addFilterWithRealValue("ACCOUNT_", "accemprq%", "accemprq%", com.lc.ibps.api.base.query.QueryOP.LIKE);
		assertEquals(Arrays.asList("emprqA", "emprqB"), ids(repo.queryWithOrg(f)));
		assertEquals("emprqO.", repo.queryWithOrg(f).stream().filter(e -> "emprqA".equals(e.getId())).findFirst().get().getOrgPath());
		assertEquals(Arrays.asList("emprqA", "emprqB"), ids(repo.queryWoutOrg(f)));
		assertTrue(repo.queryWithOrgForPos(f).isEmpty());
		new JdbcTemplate(dataSource).update("INSERT INTO T_PARTY_ORG_AUTH (ID_, MANAGER_ID_, ORG_ID_) VALUES ('emprqAuth', 'emprqB', 'emprqO')");
		f.addParamsFilter("userId", "emprqB");
		assertEquals(Arrays.asList("emprqA"), ids(repo.queryWithOrgForPos(f)));
		assertEquals(Arrays.asList("emprqA"), ids(repo.findByOrgIds(Arrays.asList("emprqO", "x"))));
		assertTrue(repo.findByOrgIds(null).isEmpty());
		assertEquals(Arrays.asList("emprqA"), ids(repo.findUserByAccs("accemprqA,none", "actived")));
		assertEquals(Arrays.asList("emprqA", "emprqB"), ids(repo.findEmployeesWithAttrByIds(Arrays.asList("emprqA", "emprqB"))));
		assertTrue(ids(repo.findByMobile()).contains("emprqA"));
		// the org's employees as cascade VOs: user, main post, roles and attribute values
		PartyEmployeeVo vo = repo.loadEmployees("emprqO", Arrays.asList("emprqP")).get(0);
		assertEquals("accemprqA", vo.getUser().getAccount());
		assertTrue(vo.getPositionVoList().get(0).getIsMainPost());
		assertEquals("emprqR", vo.getRoleVoList().get(0).getId());
		assertEquals("empAttr1", vo.getAttrValueVoList().get(0).getAttrId());
		List<PartyEmployeePo> list = repo.findByIds(Arrays.asList("emprqA"));
		list.get(0).encryptMobile();
		repo.decryptMobiles(list);
		assertEquals("13700137000", list.get(0).getMobile());
	}
}
