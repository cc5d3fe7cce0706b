/*
 * Adds no fields or methods; all of its state comes from PartyUserPo.
 */
package com.lc.ibps.org.party.persistence.entity;

/**
 * 登录与选人用的用户行（T_PARTY_USER 连同员工姓名）。
 */
public class DefaultPartyUserPo extends PartyUserPo {
	private static final long serialVersionUID = 1L;
}
