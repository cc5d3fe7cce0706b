/*
 * Declares a duplicate check of an employee's unique identifiers against stored rows. Which
 * columns take part is decided by the Column list the caller passes.
 */
package com.lc.ibps.org.party.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.base.framework.table.model.Column;
import com.lc.ibps.org.party.domain.PartyUnique;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.persistence.entity.PartyUniquePo;

import java.util.List;

public interface PartyUniqueRepository extends IRepository<String, PartyUniquePo, PartyUnique> {

	/** 员工任一非空的唯一列的值已被另一行占用时为 true */
	boolean isExists(PartyEmployeePo po, List<Column> uniqueProperties);
}
