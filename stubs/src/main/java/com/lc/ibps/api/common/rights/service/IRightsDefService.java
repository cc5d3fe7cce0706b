// Replacement of the outside rights module interface: SQL condition limiting a list to the rows the user may see.
package com.lc.ibps.api.common.rights.service;

public interface IRightsDefService {
	String buildSqls(String rightsKey, String key);
}
