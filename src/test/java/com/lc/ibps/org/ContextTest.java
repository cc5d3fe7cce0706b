/*
 * Loads the shared XML context and asks it for every defined bean by name, so any bean that fails
 * to build fails this test with that bean's name as the message.
 */
package com.lc.ibps.org;

import static org.junit.jupiter.api.Assertions.*;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(locations = "classpath:applicationContext.xml")
class ContextTest {
	@Resource
	ApplicationContext context;

	@Test
	void everyBeanStarts() {
		for (String name : context.getBeanDefinitionNames()) {
			assertNotNull(context.getBean(name), name);
		}
	}
}
