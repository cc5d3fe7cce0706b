// Replacement of the outside API: a party (org, position, role, employee) by id and alias.
package com.lc.ibps.api.base.model;

public interface PartyEntity {
	String getId();

	String getAlias();
}
