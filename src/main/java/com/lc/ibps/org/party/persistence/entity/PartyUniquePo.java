/*
 * Adds no fields; all columns and accessors come from PartyUniqueTbl.
 */
package com.lc.ibps.org.party.persistence.entity;

/**
 * 唯一值表的行对象。
 */
public class PartyUniquePo extends PartyUniqueTbl {
	private static final long serialVersionUID = 1L;
}
