/*
 * Three constants with ordinals 0, 1 and 2; reordering them changes those ordinals.
 */
package com.lc.ibps.org.party.persistence.emun;

/**
 * 账号/密码有效期类型：默认、永久、限期。
 */
public enum AccountValidTypeEnum {
	DEFAULT, PERPETUAL, TIME_LIMIT
}
