/*
 * Integration tests for party entities: saving from JSON, creating with a generated path and
 * depth, attribute values, sort numbers and tenant ids. A path is the parent's path plus the
 * entity id and a dot, and depth counts its segments, so "entC1.X.entC3." has depth 3. The po
 * helper builds an entity whose name and alias are derived from its id.
 */
package com.lc.ibps.org.party.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.api.org.service.IPartyEntityMgrService;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.org.party.domain.PartyEntity;
import com.lc.ibps.org.party.persistence.dao.PartyEntityDao;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.repository.PartyEntityRepository;

import java.util.Arrays;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(locations = "classpath:applicationContext.xml")
class PartyEntityTest {
	@Resource
	IPartyEntityMgrService service;
	@Resource
	PartyEntity partyEntity;
	@Resource
	PartyEntityRepository repo;
	@Resource
	PartyEntityDao dao;
	@Resource
	DataSource dataSource;

	static PartyEntityPo po(String id, String parentId, String type) {
		PartyEntityPo po = new PartyEntityPo();
		po.setId(id);
		po.setName("N" + id);
		po.setAlias("a" + id);
		po.setPartyType(type);
		po.setParentId(parentId);
		return po;
	}

	@Test
	void saveDeleteAndAttrs() {
		// A parent id of "0" makes a root, whose path is its id plus "." and whose depth is 1.
		service.save("{\"name\":\"E1\",\"alias\":\"entS1\",\"partyType\":\"org\",\"parentId\":\"0\"}");
		PartyEntityPo root = repo.getByAliasPartyType("entS1", "org");
		assertEquals(root.getId() + ".", root.getPath());
		assertEquals(1, root.getDepth());
		service.save("{\"name\":\"E2\",\"alias\":\"entS2\",\"partyType\":\"org\",\"parentId\":\"" + root.getId() + "\"}");
		String id2 = repo.getByAliasPartyType("entS2", "org").getId();
		assertEquals(root.getPath() + id2 + ".", repo.get(id2).getPath());
		assertEquals(2, repo.get(id2).getDepth());
		// with an id, save updates
		service.save("{\"id\":\"" + id2 + "\",\"name\":\"E2b\",\"alias\":\"entS2\",\"partyType\":\"org\",\"path\":\"a.b.c.\"}");
		assertEquals("E2b", repo.get(id2).getName());
		assertEquals(3, repo.get(id2).getDepth());

		// A JSON array instead of an object is rejected with the ERROR_ENTITY_DATA_INCOMPLETE
		// code.
		BaseException e = assertThrows(BaseException.class, () -> service.save("[{\"name\":\"x\"}]"));
		assertEquals(StateEnum.ERROR_ENTITY_DATA_INCOMPLETE.getCode(), e.getCode());

		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Joins attribute id and value with standard SQL || so one string column can be compared.
		String sql = "SELECT ATTR_ID_ || '=' || VALUE_ FROM T_PARTY_ATTR_VALUE WHERE PARTY_ID_ = ? ORDER BY ATTR_ID_";
		// The blank value for k2 is not stored; the second call replaces all of the entity's
		// values, so k1 and k3 are gone.
		service.addAttr(id2, "[{\"attrId\":\"k1\",\"value\":\"v1\"},{\"attrId\":\"k2\",\"value\":\" \"},{\"attrId\":\"k3\",\"value\":\"v3\"}]");
		assertEquals(Arrays.asList("k1=v1", "k3=v3"), jdbc.queryForList(sql, String.class, id2));
		service.addAttr(id2, "[{\"attrId\":\"k2\",\"value\":\"v2\"}]");
		assertEquals(Arrays.asList("k2=v2"), jdbc.queryForList(sql, String.class, id2));

		service.deleteByIds(new String[] { root.getId(), id2 });
		assertNull(repo.get(root.getId()));
		assertNull(repo.get(id2));
	}

	@Test
	void createBuildsPathAndDepth() {
		partyEntity.create(po("entC1", "0", "org"));
		// A null id makes create assign one, which the grandchild then uses as its parent.
		PartyEntityPo child = po(null, "entC1", "org");
		partyEntity.create(child);
		assertNotNull(child.getId());
		PartyEntityPo grand = po("entC3", child.getId(), "org");
		partyEntity.create(grand);
		PartyEntityPo got = repo.get("entC3");
		assertEquals("entC1." + child.getId() + ".entC3.", got.getPath());
		assertEquals(3, got.getDepth());
		// An unknown parent makes create fail, and nothing is stored.
		assertThrows(OrgException.class, () -> partyEntity.create(po("entC4", "entNone", "org")));
		assertNull(repo.get("entC4"));

		// the DAO keeps depth in step with the path
		got.setPath("x.y.");
		dao.update(got);
		// "x.y." has two segments, so the depth becomes 2.
		assertEquals(2, repo.get("entC3").getDepth());
	}

	@Test
	void snAndTenant() {
		partyEntity.create(po("entN0", "0", "org"));
		for (String id : new String[] { "entN1", "entN2", "entN3" }) {
			partyEntity.create(po(id, "entN0", "org"));
		}
		partyEntity.updateSn("entN1", 5);
		partyEntity.updateSn("entN2", 7);
		assertEquals(5L, repo.get("entN1").getSn());
		// Without a number, the sort number becomes the siblings' highest plus one: entN2 holds 7,
		// so entN3 gets 8.
		partyEntity.updateSn("entN3");
		assertEquals(8L, repo.get("entN3").getSn());
		// moveAsc clears the sort number.
		partyEntity.moveAsc("entN3");
		assertNull(repo.get("entN3").getSn());
		// An unknown id raises no error in either call.
		partyEntity.updateSn("entNone", 1);
		partyEntity.moveAsc("entNone");

		PartyEntityPo t = new PartyEntityPo();
		t.setId("entN1");
		t.setTenantId("t1");
		// Only the id and tenant id are set on this object; entN0 is never passed, so its tenant
		// stays null.
		partyEntity.updateTenantId(t);
		assertEquals("t1", repo.get("entN1").getTenantId());
		partyEntity.updateTenantIdByIds(Arrays.asList("entN2", "entN3"), "t2");
		assertEquals("t2", repo.get("entN2").getTenantId());
		assertEquals("t2", repo.get("entN3").getTenantId());
		assertNull(repo.get("entN0").getTenantId());
	}
}
