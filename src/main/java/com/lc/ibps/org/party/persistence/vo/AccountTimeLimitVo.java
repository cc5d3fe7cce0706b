/*
 * Request holder for setting account and password time limits on several users at once. Each side
 * has a validity type from AccountValidTypeEnum, a numeric limit and an expiry date. The limits
 * are boxed Integer, so an absent value is null, unlike the int fields on PartyUserPo.
 */
package com.lc.ibps.org.party.persistence.vo;

import com.lc.ibps.org.party.persistence.emun.AccountValidTypeEnum;
import java.util.Date;

/**
 * 账号与密码期限；ids 为逗号分隔的用户 id。
 */
public class AccountTimeLimitVo {
	/**
	 * One string covering all users, e.g. "u1,u2,u3" for three users; this class does not split
	 * it.
	 */
	protected String ids;
	protected AccountValidTypeEnum accountValid;
	protected Integer accountLimit;
	protected Date accountExpireTime;
	protected AccountValidTypeEnum passwordValid;
	protected Integer passwordLimit;
	/**
	 * Named pwExpireTime on PartyUserPo, so the two classes do not share a property name for this
	 * value.
	 */
	protected Date passwordExpireTime;

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public AccountValidTypeEnum getAccountValid() {
		return accountValid;
	}

	public void setAccountValid(AccountValidTypeEnum accountValid) {
		this.accountValid = accountValid;
	}

	public Integer getAccountLimit() {
		return accountLimit;
	}

	public void setAccountLimit(Integer accountLimit) {
		this.accountLimit = accountLimit;
	}

	public Date getAccountExpireTime() {
		return accountExpireTime;
	}

	public void setAccountExpireTime(Date accountExpireTime) {
		this.accountExpireTime = accountExpireTime;
	}

	public AccountValidTypeEnum getPasswordValid() {
		return passwordValid;
	}

	public void setPasswordValid(AccountValidTypeEnum passwordValid) {
		this.passwordValid = passwordValid;
	}

	public Integer getPasswordLimit() {
		return passwordLimit;
	}

	public void setPasswordLimit(Integer passwordLimit) {
		this.passwordLimit = passwordLimit;
	}

	public Date getPasswordExpireTime() {
		return passwordExpireTime;
	}

	public void setPasswordExpireTime(Date passwordExpireTime) {
		this.passwordExpireTime = passwordExpireTime;
	}
}
