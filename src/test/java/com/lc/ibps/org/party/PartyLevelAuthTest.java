/*
 * Tests party levels, which pair a number with a type, and org manager grants through their
 * services. Raw SQL adds the orgs, positions and employees that the checks look at. code() reduces
 * a failure to its error code so it can be compared with a StateEnum value.
 */
package com.lc.ibps.org.party;

import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.api.org.service.IPartyLevelService;
import com.lc.ibps.api.org.service.IPartyOrgAuthService;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.org.party.domain.PartyOrg;
import com.lc.ibps.org.party.persistence.entity.PartyOrgAuthPo;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;
import com.lc.ibps.org.party.repository.PartyLevelRepository;
import com.lc.ibps.org.party.repository.PartyOrgAuthRepository;

import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(locations = "classpath:applicationContext.xml")
class PartyLevelAuthTest {
	@Resource
	IPartyLevelService levelService;
	@Resource
	PartyLevelRepository levelRepo;
	@Resource
	IPartyOrgAuthService authService;
	@Resource
	PartyOrgAuthRepository authRepo;
	@Resource
	PartyOrg partyOrg;
	@Resource
	DataSource dataSource;

	void org(String id, String parentId, String levelId) {
		PartyOrgPo po = new PartyOrgPo();
		po.setId(id);
		po.setName("N" + id);
		po.setOrgAlias("a" + id);
		po.setParentId(parentId);
		po.setLevelId(levelId);
		partyOrg.create(po);
	}

	void sql(String sql) {
		new JdbcTemplate(dataSource).update(sql);
	}

	/**
	 * save returns no id, so the id is read back by name. Names are unique in this test;
	 * queryForObject throws unless exactly one row matches.
	 */
	String level(String name, int level, String type) {
		levelService.save("{\"name\":\"" + name + "\",\"level\":" + level + ",\"type\":\"" + type + "\"}");
		return new JdbcTemplate(dataSource).queryForObject("SELECT ID_ FROM T_PARTY_LEVEL WHERE NAME_ = ?", String.class, name);
	}

	/**
	 * Requires a BaseException (subclasses included) and returns its code.
	 */
	static int code(Runnable r) {
		return assertThrows(BaseException.class, r::run).getCode();
	}

	@Test
	void levels() {
		// lvO and lvP share number 701 with different types, so a number only clashes within one
		// type.
		String lvO = level("oglvO", 701, "org");
		String lvP = level("oglvP", 701, "position");
		String lvF = level("oglvF", 702, "org");
		assertEquals(702, levelRepo.get(lvF).getLevel());
		// A new level (null id) at 701 org clashes with lvO, and so does lvF moved to 701. lvO
		// checked against itself passes, as does the unused 709.
		assertThrows(OrgException.class, () -> levelService.isLevelTypeExits(null, 701, "org"));
		assertThrows(OrgException.class, () -> levelService.isLevelTypeExits(lvF, 701, "org"));
		levelService.isLevelTypeExits(lvO, 701, "org");
		levelService.isLevelTypeExits(null, 709, "org");

		// a level still used by rows of its type cannot change type
		org("oglvA", "0", lvO);
		sql("INSERT INTO T_PARTY_POSITION (ID_, NAME_, POS_ALIAS_, level_id_) VALUES ('oglvPos', 'p', 'oglvPos', '" + lvP + "')");
		// lvO is used by an org, so changing it to "position" fails with the referenced-org code.
		// lvP is used by a position. Keeping the same type, or a level used by nothing, passes.
		assertEquals(StateEnum.ERROR_DATA_REFERENCED_ORG.getCode(), code(() -> levelService.isCited(lvO, "position")));
		assertEquals(StateEnum.ERROR_DATA_REFERENCED_POSITION.getCode(), code(() -> levelService.isCited(lvP, "org")));
		levelService.isCited(lvP, "position");
		levelService.isCited(lvF, "position");

		assertThrows(OrgException.class, () -> levelService.deleteByIds("  "));
		assertThrows(OrgException.class, () -> levelService.deleteByIds(lvF + "," + lvO));
		assertThrows(OrgException.class, () -> levelService.deleteByIds(new String[] { lvP }));
		assertNotNull(levelRepo.get(lvF));
		levelService.deleteByIds(lvF);
		assertNull(levelRepo.get(lvF));
	}

	@Test
	void orgManagers() {
		org("ogomA", "0", null);
		sql("INSERT INTO T_PARTY_EMPLOYEE (ID_, NAME_, ACCOUNT_, GROUP_ID_) VALUES ('ogomU', 'Manager', 'ogomU', 'ogomA')");
		// The manager's name comes from this employee row. The second grant names a manager and
		// org that do not exist and is still accepted.
		authService.save("{\"managerID\":\"ogomU\",\"orgID\":\"ogomA\"}");
		authService.save("{\"managerID\":\"ogomGone\",\"orgID\":\"ogomNone\"}");
		// The same manager and org pair cannot be granted twice.
		assertThrows(OrgException.class, () -> authService.save("{\"managerID\":\"ogomU\",\"orgID\":\"ogomA\"}"));
		assertEquals(StateEnum.ERROR_DATA_EMPTY.getCode(), code(() -> authService.save("")));

		PartyOrgAuthPo po = authRepo.getByUserIdAndOrgId("ogomU", "ogomA");
		assertEquals("Manager", po.getManagerName());
		assertEquals("NogomA", po.getOrgName());
		PartyOrgAuthPo gone = authRepo.findByUserId("ogomGone").get(0);
		// For missing rows the ids stand in for the manager and org names.
		assertEquals("ogomGone", authRepo.get(gone.getId()).getManagerName());
		assertEquals("ogomNone", authRepo.get(gone.getId()).getOrgName());
		// isGrade is true for a user who holds any grant.
		assertTrue(authRepo.isGrade("ogomU"));
		assertFalse(authRepo.isGrade("ogomNobody"));
		// lists come back with the names filled, as get does
		assertEquals("Manager", authRepo.findByUserId("ogomU").get(0).getManagerName());
		PartyOrgAuthPo byOrg = authRepo.findByOrgId("ogomA").get(0);
		assertEquals(List.of(po.getId(), "NogomA"), List.of(byOrg.getId(), byOrg.getOrgName()));
		// saving the same grant again under its own id passes
		authRepo.isExist(po.getId(), "ogomU", "ogomA");

		// Both an empty string and an empty array give the ID-empty code.
		assertEquals(StateEnum.ERROR_DATA_ID_EMPTY.getCode(), code(() -> authService.deleteByIds("")));
		assertEquals(StateEnum.ERROR_DATA_ID_EMPTY.getCode(), code(() -> authService.deleteByIds(new String[0])));
		authService.deleteByIds(po.getId() + "," + gone.getId());
		assertTrue(authRepo.findByOrgId("ogomA").isEmpty());
		// Saving the pair again passes because the delete above removed the earlier grant.
		authService.save("{\"managerID\":\"ogomU\",\"orgID\":\"ogomA\"}");
		authService.deleteByIds(new String[] { authRepo.getByUserIdAndOrgId("ogomU", "ogomA").getId() });
		assertNull(authRepo.getByUserIdAndOrgId("ogomU", "ogomA"));
	}
}
