/*
 * Spring integration tests for party users, run against the context loaded from
 * applicationContext.xml and its database. They cover password hashing and expiry limits, lock and
 * unlock of employees, the many lookup queries of the user repository, login-limit records and the
 * SPI user service. Raw JDBC helpers set or count rows the domain calls do not expose. Every test
 * gives its rows its own id prefix (empus, empel, empdu, empul, empsi), and the LIKE filters on
 * 'accempdu%' depend on those prefixes to keep other tests' users out of their results.
 */
package com.lc.ibps.org.party.employee;

import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.api.org.service.IPartyUserLimitMgrService;
import com.lc.ibps.base.core.encrypt.EncryptUtil;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.org.party.domain.PartyEmployee;
import com.lc.ibps.org.party.domain.PartyOrg;
import com.lc.ibps.org.party.domain.PartyUser;
import com.lc.ibps.org.party.persistence.emun.AccountValidTypeEnum;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;
import com.lc.ibps.org.party.persistence.vo.AccountTimeLimitVo;
import com.lc.ibps.org.party.persistence.vo.PartyAttrValueVo;
import com.lc.ibps.org.party.persistence.vo.PartyEmployeeVo;
import com.lc.ibps.org.party.persistence.vo.PartyRoleVo;
import com.lc.ibps.org.party.repository.DefaultPartyUserRepository;
import com.lc.ibps.org.party.repository.PartyUserRepository;
import com.lc.ibps.org.spi.SpiUserService;
import com.lc.ibps.org.spi.SpiUserServiceUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(locations = "classpath:applicationContext.xml")
class PartyUserTest {
	@Resource
	PartyUser partyUser;
	@Resource
	PartyUserRepository userRepo;
	@Resource
	DefaultPartyUserRepository repo;
	@Resource
	PartyEmployee partyEmployee;
	@Resource
	PartyOrg partyOrg;
	@Resource
	IPartyUserLimitMgrService limitService;
	@Resource
	DataSource dataSource;

	/**
	 * Builds a fresh JdbcTemplate over the injected DataSource on each call and runs an update
	 * with positional arguments; used to force column values such as limits and expiry times
	 * directly.
	 */
	void sql(String sql, Object... args) {
		new JdbcTemplate(dataSource).update(sql, args);
	}

	/**
	 * queryForObject needs exactly one row, so this is meant for COUNT(*) queries.
	 */
	int count(String sql, Object... args) {
		return new JdbcTemplate(dataSource).queryForObject(sql, Integer.class, args);
	}

	/**
	 * Milliseconds until d, divided by the milliseconds in a day and rounded to the nearest whole
	 * day. An expiry set 10 days ahead gives about 9.9999 days by the time the assertion runs,
	 * which rounds to 10. Past dates give negative values, and a null date throws.
	 */
	static long days(java.util.Date d) {
		return Math.round((d.getTime() - System.currentTimeMillis()) / 86400000.0);
	}

	/** An employee with its user, in orgId, with role roleId and attribute attrId = value. */
	void employee(String id, String orgId, String mobile, String roleId, String attrId, String value) {
		PartyEmployeePo po = new PartyEmployeePo();
		po.setId(id);
		po.setName("E" + id);
		po.setAccount("acc" + id);
		po.setStatus("actived");
		po.setGroupID(orgId);
		// The position id is the employee id plus "P". defaultUserLookups filters on "empduBP" and
		// "empduBP" by this rule.
		po.setPositions(id + "P");
		po.setMobile(mobile);
		po.setEmail(id + "@x.cn");
		po.setWcAccount("wc" + id);
		PartyEmployeeVo vo = new PartyEmployeeVo();
		PartyUserPo user = new PartyUserPo();
		user.setAccount("acc" + id);
		user.setPassword("pw");
		vo.setUser(user);
		PartyRoleVo role = new PartyRoleVo();
		role.setId(roleId);
		vo.setRoleVoList(Arrays.asList(role));
		PartyAttrValueVo attr = new PartyAttrValueVo();
		attr.setAttrId(attrId);
		attr.setValue(value);
		vo.setAttrValueVoList(Arrays.asList(attr));
		// Employee, user account, role link and attribute value are all passed in one cascade
		// call; the lookup tests rely on all of them being stored.
		partyEmployee.createByCascade(vo, po);
	}

	static List<String> ids(List<? extends PartyUserPo> list) {
		// Sorting makes comparisons with Arrays.asList independent of query order; an empty list
		// gives an empty list.
		return list.stream().map(PartyUserPo::getId).sorted().collect(Collectors.toList());
	}

	/**
	 * Creates a user, then changes its password and limits through several calls, checking stored
	 * hashes and expiry times after each.
	 */
	@Test
	void userPasswordAndLimits() {
		PartyUserPo po = new PartyUserPo();
		po.setId("empusA");
		po.setAccount("accempusA");
		po.setPassword("secret");
		po.setIsSuper("N");
		partyUser.create(po);
		PartyUserPo u = userRepo.get("empusA");
		String hash = EncryptUtil.encryptSha256("secret");
		// The stored password is the SHA-256 form of the plain text, not the text itself.
		assertEquals(hash, u.getPassword());
		// The data check hashes account, password hash and super flag joined in that order, e.g.
		// "accempusA" + hash + "N".
		assertEquals(EncryptUtil.encryptSha256("accempusA" + hash + "N"), u.getDataCheck());
		// No limit was set on the new user, and the test expects a password limit of 90.
		assertEquals(90, u.getPasswordLimit());
		// an update without password keeps the hash
		u.setPassword(null);
		partyUser.update(u);
		assertEquals(hash, userRepo.get("empusA").getPassword());
		u = userRepo.get("empusA");
		u.setPassword("third");
		u.setPasswordLimit(10);
		// The new limit of 10 sets the password expiry about 10 days out.
		partyUser.updatePassword(u);
		u = userRepo.getReal("empusA");
		assertEquals(EncryptUtil.encryptSha256("third"), u.getPassword());
		assertEquals(10, days(u.getPwExpireTime()));
		// The account limit is written behind the API, so only userLimitRefresh can turn it into
		// an expiry time 5 days ahead.
		sql("UPDATE T_PARTY_USER SET ACCOUNT_LIMIT_ = 5 WHERE ID_ = 'empusA'");
		partyUser.userLimitRefresh("empusA", true, true);
		assertEquals(5, days(userRepo.getReal("empusA").getAccountExpireTime()));
		AccountTimeLimitVo vo = new AccountTimeLimitVo();
		vo.setIds("empusA");
		vo.setAccountValid(AccountValidTypeEnum.TIME_LIMIT);
		vo.setAccountLimit(30);
		vo.setPasswordValid(AccountValidTypeEnum.TIME_LIMIT);
		vo.setPasswordLimit(60);
		// Both limits use TIME_LIMIT: the account gets an expiry 30 days out, while the password
		// keeps the number 60 as its limit.
		partyUser.changeLimit(vo);
		u = userRepo.get("empusA");
		assertEquals(30, days(u.getAccountExpireTime()));
		assertEquals(60, u.getPasswordLimit());
		partyUser.updateTenantIdByIds(Arrays.asList("empusA"), "empusT");
		assertEquals("empusT", userRepo.get("empusA").getTenantId());
		// After evicting the user, lookup by account must still find the same id.
		partyUser.evict("empusA");
		assertEquals("empusA", userRepo.getByAccount("accempusA").getId());
	}

	/**
	 * An update from a form holding only id and account must not set any limits.
	 */
	@Test
	void emptyLimitsFromAForm() {
		// No org and no mobile.
		employee("empelA", null, null, "empelR", "empelAttr", "x");
		PartyUserPo form = new PartyUserPo();
		form.setId("empelA");
		form.setAccount("accempelA");
		partyUser.update(form);
		// Locks by account, then unlocks with a comma list that includes an id with no row; the
		// unknown id causes no error and the employee is back to actived.
		partyEmployee.lockByAccount("accempelA", "auto", 5);
		partyEmployee.unlock("empelA,empelNone");
		assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_EMPLOYEE WHERE ID_ = 'empelA' AND STATUS_ = 'actived'"));
		partyUser.userLimitRefresh("empelA", true, true);
		PartyUserPo u = userRepo.getReal("empelA");
		// An account limit of 0 means no account expiry, while the password still expires 90 days
		// out.
		assertEquals(0, u.getAccountLimit());
		assertNull(u.getAccountExpireTime());
		assertEquals(90, days(u.getPwExpireTime()));
		// With the password expiry cleared and no limit on the form, updatePassword again falls
		// back to 90 days.
		sql("UPDATE T_PARTY_USER SET PW_EXPIRE_TIME_ = NULL WHERE ID_ = 'empelA'");
		form.setPassword("new");
		partyUser.updatePassword(form);
		assertEquals(90, days(userRepo.getReal("empelA").getPwExpireTime()));
	}

	/**
	 * Builds one org and two employees, empduA inside it and empduB outside it, and checks each
	 * repository lookup against them.
	 */
	@Test
	void defaultUserLookups() {
		PartyOrgPo org = new PartyOrgPo();
		org.setId("empduO");
		org.setName("empduO");
		org.setOrgAlias("empduO");
		org.setParentId("0");
		partyOrg.create(org);
		// The attribute row is inserted by hand with key 'duty', so the attribute values the
		// employee helper writes under empduAttr can be found by that key.
		sql("INSERT INTO T_PARTY_ATTR (ID_, KEY_, NAME_) VALUES ('empduAttr', 'duty', 'Duty')");
		employee("empduA", "empduO", "13600000001", "empduR1", "empduAttr", "lead");
		employee("empduB", null, "13600000002", "empduR2", "empduAttr", "dev");
		assertEquals("EempduA", repo.getByAccount("accempduA").getName());
		assertEquals("empduB", repo.getByWcAccount("wcempduB").getId());
		assertEquals("empduA", repo.getByEmail("empduA@x.cn").getId());
		assertEquals("empduA", repo.getByMobile("13600000001").getId());
		// After encryptMobiles, lookup by the plain mobile number must still find the employee.
		partyEmployee.encryptMobiles();
		assertEquals("empduA", repo.getByMobile("13600000001").getId());
		assertNull(repo.getByAccount("none"));
		// Links empduB to platform key 'ding' by both a platform account and a platform user id.
		sql("INSERT INTO T_PARTY_USER_PLATFORM (ID_, USER_ID_, PLATFORM_KEY_, PLATFORM_ACCOUNT_, PLATFORM_USER_ID_) VALUES ('empduPf', 'empduB', 'ding', 'dAcc', 'dUid')");
		assertEquals("empduB", repo.getByHyThirdPlatformAccount("ding", "dAcc").getId());
		assertEquals("empduB", repo.getByHyThirdPlatformUserId("ding", "dUid").getId());
		assertEquals(Arrays.asList("empduA"), ids(repo.findByParams(Map.of("orgId", "empduO", "name", "empduA"))));
		// Both accounts contain "accempdu", and the page object limits the result to one row.
		assertEquals(1, repo.findDialogUserByParam(Map.of("account", "accempdu"), new Page(2, 1)).size());
		DefaultQueryFilter f = new DefaultQueryFilter();
		f.addParamsFilter("positionId", "empduBP");
		assertEquals(Arrays.asList("empduB"), ids(repo.findDialogUserByParam(f)));
		// Records empduB as under empduA, then queries the relation from each side.
		partyEmployee.addUnder("empduA", new String[] { "empduB" });
		assertEquals(Arrays.asList("empduB"), ids(repo.findByCurrUserIdRelType("empduA", "under", "employee")));
		assertEquals(Arrays.asList("empduA"), ids(repo.findByRelUserIdRelType("empduB", "under", "employee")));
		assertEquals(Arrays.asList("empduA"), ids(repo.findByAttrKeyValue("duty", "lead")));
		assertEquals(Arrays.asList("empduB"), ids(repo.findByUserAttrParam("{\"duty\":\"dev\"}")));
		// An attribute value on the org itself; the party query with partyType org finds users of
		// that org, so only empduA.
		sql("INSERT INTO T_PARTY_ATTR_VALUE (ID_, PARTY_ID_, ATTR_ID_, VALUE_) VALUES ('empduOv', 'empduO', 'empduAttr', 'hq')");
		assertEquals(Arrays.asList("empduA"), ids(repo.findByPartyAttrParam("{\"partyType\":\"org\",\"duty\":\"hq\"}")));
		assertEquals(Arrays.asList("empduA"), ids(repo.findByRoleId("empduR1")));
		assertEquals("empduB", repo.findUserByRoleId("empduR2"));
		DefaultQueryFilter rf = new DefaultQueryFilter();
		rf.addParamsFilter("roleIds", "empduR1,empduR2");
		assertEquals(Arrays.asList("empduA", "empduB"), ids(repo.queryByRoleIds(rf)));
		assertEquals(Arrays.asList("empduA"), ids(repo.findByParty("org", "empduO")));
		assertEquals(Arrays.asList("empduB"), ids(repo.findByParty(Map.of("partyType", "position", "partyId", "empduBP"))));
		// findUserByOrg returns ids directly, and both flag values give empduA.
		assertEquals(Arrays.asList("empduA"), repo.findUserByOrg("empduO", false));
		assertEquals(Arrays.asList("empduA"), repo.findUserByOrg("empduO", true));
		DefaultQueryFilter q = new DefaultQueryFilter();
		q.addFilterWithRealValue("ACCOUNT_", "accempdu%", "accempdu%", QueryOP.LIKE);
		// The LIKE filter matches both users, and the extra name argument narrows the result to
		// empduB.
		assertEquals(Arrays.asList("empduB"), ids(repo.query4RoleAll(q, "EempduB")));
		assertEquals(Arrays.asList("empduA"), ids(repo.query4RoleCurrent(new DefaultQueryFilter(), "empduR1")));
		q = new DefaultQueryFilter();
		q.addFilterWithRealValue("ACCOUNT_", "accempdu%", "accempdu%", QueryOP.LIKE);
		assertTrue(repo.query4RoleAssignation(q, "empduR1", "empduB,x").isEmpty());
	}

	@Test
	void loginLimitsAndSpiLookup() {
		// Saving an empty JSON object fails with the ERROR_DATA_EMPTY code.
		BaseException e = assertThrows(BaseException.class, () -> limitService.save("{}"));
		assertEquals(StateEnum.ERROR_DATA_EMPTY.getCode(), e.getCode());
		// Saves a manual lock record for an account, with lockTime given as a millisecond number;
		// deleteByAccount later removes it.
		limitService.save("{\"account\":\"empulA\",\"lockMode\":\"manual\",\"lockTime\":1700000000000}");
		assertEquals(1, count("SELECT COUNT(*) FROM T_PARTY_USER_LIMIT WHERE ACCOUNT_ = 'empulA'"));
		limitService.deleteByAccount("empulA");
		assertEquals(0, count("SELECT COUNT(*) FROM T_PARTY_USER_LIMIT WHERE ACCOUNT_ = 'empulA'"));

		employee("empsiA", null, "13600000003", "empsiR", "empsiAttr", "x");
		// The service is loaded through SpiUserServiceUtil, and its lookups must agree with the
		// repository data the employee helper and the platform row created.
		SpiUserService spi = SpiUserServiceUtil.load();
		assertEquals("empsiA", spi.getByAccount("accempsiA").getId());
		assertEquals("accempsiA", spi.get("empsiA").getAccount());
		sql("INSERT INTO T_PARTY_USER_PLATFORM (ID_, USER_ID_, PLATFORM_KEY_, PLATFORM_ACCOUNT_, PLATFORM_USER_ID_) VALUES ('empsiPf', 'empsiA', 'wx', 'wAcc', 'wUid')");
		assertEquals("empsiA", spi.getByHyThirdPlatformAccount("wx", "wAcc").getId());
		assertEquals("empsiA", spi.getByHyThirdPlatformUserId("wx", "wUid").getId());
	}
}
