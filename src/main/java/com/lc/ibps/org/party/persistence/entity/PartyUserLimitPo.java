/*
 * Lock record for an account, holding the lock mode and the lock and unlock times. Its JSON
 * factory returns null for input that carries nothing.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.persistence.entity.PO;
import java.util.Date;

/**
 * 账号锁定记录（T_PARTY_USER_LIMIT）。
 */
public class PartyUserLimitPo implements PO<String> {
	private static final long serialVersionUID = 1L;
	protected String id;
	protected String account;
	protected String lockMode;
	/**
	 * Dates are stored by reference, so changing the passed Date later also changes the record.
	 */
	protected Date lockTime;
	protected Date unlockTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getLockMode() {
		return lockMode;
	}

	public void setLockMode(String lockMode) {
		this.lockMode = lockMode;
	}

	public Date getLockTime() {
		return lockTime;
	}

	public void setLockTime(Date lockTime) {
		this.lockTime = lockTime;
	}

	public Date getUnlockTime() {
		return unlockTime;
	}

	public void setUnlockTime(Date unlockTime) {
		this.unlockTime = unlockTime;
	}

	/** Null for blank JSON or an object that carries no field. */
	public static PartyUserLimitPo fromJsonString(String json) {
		// Blank input returns before parsing, so the parser never sees an empty string.
		if (StringUtil.isBlank(json)) {
			return null;
		}
		PartyUserLimitPo po = JacksonUtil.getDTO(json, PartyUserLimitPo.class);
		// && binds tighter than ||, so this reads "po is null, or all five fields are null". If
		// getDTO maps "{}" to an object with no fields set, the method returns null.
		// {"account":"a"} returns a record with only account set.
		if (po == null || po.id == null && po.account == null && po.lockMode == null && po.lockTime == null && po.unlockTime == null) {
			return null;
		}
		return po;
	}
}
