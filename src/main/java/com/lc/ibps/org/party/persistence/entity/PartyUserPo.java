/*
 * User account row: login account, stored password value, super flag, check string, account and
 * password limits with expiry times, tenant and display name. The two limit fields are primitive
 * ints, so an unset limit reads 0. AccountTimeLimitVo's Integer counterparts can be null, so code
 * copying from that VO must handle null before calling these setters, or unboxing throws
 * NullPointerException.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.PO;
import java.util.Date;

/**
 * 用户（T_PARTY_USER）：账号、密码的 SHA-256 摘要与校验串、账号与密码期限；name 取自员工表。
 */
public class PartyUserPo implements PO<String> {
	private static final long serialVersionUID = 1L;
	protected String id;
	protected String account;
	/**
	 * This class neither hashes nor checks the value; it keeps whatever string is set.
	 */
	protected String password;
	/**
	 * A String, not a boolean; its accepted values are not defined in this class.
	 */
	protected String isSuper;
	protected String dataCheck;
	protected int accountLimit;
	protected Date accountExpireTime;
	protected int passwordLimit;
	/**
	 * Pairs with passwordLimit; AccountTimeLimitVo names the matching field passwordExpireTime, so
	 * copying between them needs an explicit mapping.
	 */
	protected Date pwExpireTime;
	protected String tenantId;
	protected String name;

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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getIsSuper() {
		return isSuper;
	}

	public void setIsSuper(String isSuper) {
		this.isSuper = isSuper;
	}

	public String getDataCheck() {
		return dataCheck;
	}

	public void setDataCheck(String dataCheck) {
		this.dataCheck = dataCheck;
	}

	public int getAccountLimit() {
		return accountLimit;
	}

	public void setAccountLimit(int accountLimit) {
		this.accountLimit = accountLimit;
	}

	public Date getAccountExpireTime() {
		return accountExpireTime;
	}

	public void setAccountExpireTime(Date accountExpireTime) {
		this.accountExpireTime = accountExpireTime;
	}

	public int getPasswordLimit() {
		return passwordLimit;
	}

	public void setPasswordLimit(int passwordLimit) {
		this.passwordLimit = passwordLimit;
	}

	public Date getPwExpireTime() {
		return pwExpireTime;
	}

	public void setPwExpireTime(Date pwExpireTime) {
		this.pwExpireTime = pwExpireTime;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
