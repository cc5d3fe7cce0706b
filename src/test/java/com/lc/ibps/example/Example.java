/*
 * Runs the library's object model end to end, and the order of calls matters. The level is saved
 * first because each org needs its id. The head office is created before Sales because Sales uses
 * the head's id as its parent. The position is created in Sales before the employee is linked to
 * it. Try-with-resources closes the context, and so the database, once printing ends.
 */
package com.lc.ibps.example;

import java.util.List;

import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.lc.ibps.api.org.service.IPartyLevelService;
import com.lc.ibps.api.org.service.IPartyPositionMgrService;
import com.lc.ibps.org.party.domain.PartyEmployee;
import com.lc.ibps.org.party.domain.PartyOrg;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityTreePo;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;
import com.lc.ibps.org.party.persistence.vo.PartyEmployeeVo;
import com.lc.ibps.org.party.repository.PartyEmployeeRepository;
import com.lc.ibps.org.party.repository.PartyEntityRepository;
import com.lc.ibps.org.party.repository.PartyLevelRepository;

/**
 * Starts the library's wiring on the default in-memory H2 database, builds a small org tree with a position
 * and an employee through the library's beans, and prints the org tree and the position's employees.
 */
public class Example {
	public static void main(String[] args) {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml")) {
			context.getBean(IPartyLevelService.class).save("{\"name\":\"Company\",\"level\":1,\"type\":\"org\"}");
			// save returns no id, so the id is read back as the first level found. This works here
			// because the level saved just above is the only one in a fresh database; with none
			// stored, get(0) would throw.
			String levelId = context.getBean(PartyLevelRepository.class).findAll().get(0).getId();

			PartyOrg orgs = context.getBean(PartyOrg.class);
			// "0" is the parent id these tests use for a top-level org.
			PartyOrgPo head = org("hq", "Head office", "0", levelId);
			orgs.create(head);
			orgs.create(org("sales", "Sales", head.getId(), levelId));

			context.getBean(IPartyPositionMgrService.class).createPosition(
					"{\"id\":\"seller\",\"name\":\"Seller\",\"posAlias\":\"seller\",\"orgID\":\"sales\"}");

			PartyEmployeePo employee = new PartyEmployeePo();
			employee.setName("Alice");
			employee.setAccount("alice");
			employee.setGender("female");
			employee.setStatus("actived");
			employee.setGroupID("sales");
			PartyUserPo user = new PartyUserPo();
			user.setAccount("alice");
			user.setPassword("secret");
			PartyEmployeeVo vo = new PartyEmployeeVo();
			vo.setUser(user);
			context.getBean(PartyEmployee.class).createByCascade(vo, employee);
			context.getBean(IPartyPositionMgrService.class).addEmployee2Position("seller", employee.getId());

			System.out.println("Org tree:");
			// Expects both orgs, each with its parent id, so Sales should print the head office's
			// id as its parent.
			List<PartyEntityTreePo> tree = context.getBean(PartyEntityRepository.class).getTreeByType("org");
			for (PartyEntityTreePo node : tree) {
				System.out.println("  " + node.getId() + " (parent " + node.getParentId() + ") " + node.getName());
			}
			System.out.println("Employees of position seller:");
			for (PartyEmployeePo po : context.getBean(PartyEmployeeRepository.class).findByPosId("seller")) {
				System.out.println("  " + po.getId() + " " + po.getName() + " (" + po.getAccount() + ")");
			}
		}
	}

	/**
	 * Uses the id as the org alias as well, which is enough to keep aliases distinct between the
	 * two orgs.
	 */
	private static PartyOrgPo org(String id, String name, String parentId, String levelId) {
		PartyOrgPo po = new PartyOrgPo();
		po.setId(id);
		po.setName(name);
		po.setOrgAlias(id);
		po.setParentId(parentId);
		po.setLevelId(levelId);
		return po;
	}
}
