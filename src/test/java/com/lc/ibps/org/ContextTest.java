package com.lc.ibps.org;

import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.api.org.service.IPartyLevelService;
import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.org.party.persistence.entity.PartyLevelPo;
import com.lc.ibps.org.party.repository.PartyLevelRepository;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(locations = "classpath:applicationContext.xml")
class ContextTest {
	@Resource
	ApplicationContext context;
	@Resource
	IPartyLevelService partyLevelService;
	@Resource
	PartyLevelRepository partyLevelRepository;

	@Test
	void everyBeanStarts() {
		for (String name : context.getBeanDefinitionNames()) {
			assertNotNull(context.getBean(name), name);
		}
	}

	@Test
	void levelSavedAndBlankDeleteRefused() {
		partyLevelService.save("{\"name\":\"ctxHead\",\"level\":1,\"type\":\"org\"}");
		DefaultQueryFilter filter = new DefaultQueryFilter();
		filter.addFilterWithRealValue("NAME_", "ctxHead", "ctxHead", QueryOP.EQUAL);
		PartyLevelPo po = partyLevelRepository.get(partyLevelRepository.query(filter).get(0).getId());
		assertEquals("ctxHead", po.getName());
		assertEquals(1, po.getLevel());
		assertEquals("org", po.getType());
		assertThrows(OrgException.class, () -> partyLevelService.deleteByIds("  "));
	}
}
