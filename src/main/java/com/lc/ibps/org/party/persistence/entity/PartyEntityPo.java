/*
 * Adds no fields; every column and accessor is inherited from PartyEntityTbl.
 */
package com.lc.ibps.org.party.persistence.entity;

/**
 * 参与者实体（T_PARTY_ENTITY 的一行）
 */
public class PartyEntityPo extends PartyEntityTbl {
	private static final long serialVersionUID = 1L;
}
