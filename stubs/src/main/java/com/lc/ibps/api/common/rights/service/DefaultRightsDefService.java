// Replacement of the outside rights module service: this project holds no rights definitions, so every row is granted ("1=1").
package com.lc.ibps.api.common.rights.service;

import org.springframework.stereotype.Component;

@Component
public class DefaultRightsDefService implements IRightsDefService {
	@Override
	public String buildSqls(String rightsKey, String key) {
		return "1=1";
	}
}
