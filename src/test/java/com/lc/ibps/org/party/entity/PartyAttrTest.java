/*
 * Integration tests for party attributes: saving them from JSON with their options, key format and
 * uniqueness rules, values stored on an org, and the refusal to delete an attribute still in use.
 * Saves generate ids, so attrId looks an attribute up by its key. The helpers read single columns
 * straight from the tables.
 */
package com.lc.ibps.org.party.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.api.org.service.IPartyAttrService;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.org.party.domain.PartyOrg;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;
import com.lc.ibps.org.party.persistence.vo.PartyAttrValueVo;
import com.lc.ibps.org.party.repository.PartyAttrRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(locations = "classpath:applicationContext.xml")
class PartyAttrTest {
	@Resource
	IPartyAttrService service;
	@Resource
	PartyAttrRepository repo;
	@Resource
	PartyOrg partyOrg;
	@Resource
	DataSource dataSource;

	List<String> col(String sql, Object... args) {
		return new JdbcTemplate(dataSource).queryForList(sql, String.class, args);
	}

	String attrId(String key) {
		// get(0) throws if no attribute has this key.
		return col("SELECT ID_ FROM T_PARTY_ATTR WHERE KEY_ = ?", key).get(0);
	}

	List<String> options(String attrId) {
		// Ordered by value so list comparisons do not depend on insertion order.
		return col("SELECT VALUE_ FROM T_PARTY_ATTR_OPT WHERE ATTR_ID_ = ? ORDER BY VALUE_", attrId);
	}

	static PartyAttrValueVo vo(String attrId, String value) {
		PartyAttrValueVo vo = new PartyAttrValueVo();
		vo.setAttrId(attrId);
		vo.setValue(value);
		return vo;
	}

	@Test
	void saveAndDelete() {
		service.save("{\"key\":\"attS1\",\"name\":\"S1\",\"options\":[{\"name\":\"x\",\"value\":\"1\"},{\"name\":\"y\",\"value\":\"2\"}]}");
		String id = attrId("attS1");
		assertEquals("S1", repo.get(id).getName());
		assertEquals(Arrays.asList("1", "2"), options(id));
		// Saving with an id updates the row and replaces its options: [1, 2] becomes [3].
		service.save("{\"id\":\"" + id + "\",\"key\":\"attS1\",\"name\":\"S1b\",\"options\":[{\"value\":\"3\"}]}");
		assertEquals("S1b", repo.get(id).getName());
		assertEquals(Arrays.asList("3"), options(id));

		// Empty and null id strings, and the unknown id attNone, cause no error; deleting the
		// attribute also removes its options.
		service.deleteByIds("");
		service.deleteByIds((String) null);
		service.deleteByIds(id + ",attNone");
		assertNull(repo.get(id));
		assertEquals(0, options(id).size());
	}

	@Test
	void keyRules() {
		// A key with a hyphen is rejected with the ERROR_SQL_BUSINESS_PRIMARY_KEY_TYPE code.
		BaseException e = assertThrows(BaseException.class, () -> service.save("{\"key\":\"bad-key\",\"name\":\"B\"}"));
		assertEquals(StateEnum.ERROR_SQL_BUSINESS_PRIMARY_KEY_TYPE.getCode(), e.getCode());
		service.save("{\"key\":\"attK1\",\"name\":\"K1\"}");
		assertThrows(OrgException.class, () -> service.save("{\"key\":\"attK1\",\"name\":\"K1 again\"}"));
		service.save("{\"key\":\"attK2\",\"name\":\"K2\"}");
		String id2 = attrId("attK2");
		// Renaming attK2's key to the existing attK1 is refused, while verify accepts an attribute
		// keeping its own key.
		assertThrows(OrgException.class, () -> service.save("{\"id\":\"" + id2 + "\",\"key\":\"attK1\"}"));
		repo.verify(id2, "attK2");
		assertEquals(1, col("SELECT ID_ FROM T_PARTY_ATTR WHERE KEY_ = 'attK1'").size());
	}

	@Test
	void valuesOfAnEntityAndDeleteGuard() {
		service.save("{\"key\":\"attV1\",\"name\":\"V1\"}");
		String attr = attrId("attV1");
		PartyOrgPo org = new PartyOrgPo();
		org.setId("attOrg1");
		String sql = "SELECT VALUE_ FROM T_PARTY_ATTR_VALUE WHERE PARTY_ID_ = 'attOrg1' ORDER BY VALUE_";

		// An empty list writes nothing. Of the three entries that follow, only two rows are
		// stored.
		partyOrg.addAttr(new ArrayList<>(), org);
		partyOrg.addAttr(Arrays.asList(vo(attr, "a"), vo(null, " "), vo(attr, null)), org);
		assertEquals(2, col(sql).size());
		// updateAttr replaces the org's values, leaving only "b".
		partyOrg.updateAttr(Arrays.asList(vo(attr, "b")), org);
		assertEquals(Arrays.asList("b"), col(sql));

		// An attribute still holding values cannot be deleted, and the error message names it;
		// once the org's values are removed the delete succeeds.
		OrgException e = assertThrows(OrgException.class, () -> service.deleteByIds(new String[] { attr }));
		assertTrue(e.getMessage().contains("V1"));
		partyOrg.removeAttrValues(Arrays.asList("attOrg1"));
		assertEquals(0, col(sql).size());
		service.deleteByIds(new String[] { attr });
		assertNull(repo.get(attr));
	}
}
