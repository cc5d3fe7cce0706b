/*
 * Row of per-employee identifiers: account, email, mobile and four further account strings.
 * PartyUniqueRepository.isExists checks an employee's values against these rows, using whichever
 * columns the caller passes. Every field is a nullable String, so an identifier that was never set
 * stays null rather than empty.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.PO;

/**
 * 唯一值表（T_PARTY_UNIQUE）：每个员工一行，id 与员工相同。
 */
public class PartyUniqueTbl implements PO<String> {
	private static final long serialVersionUID = 1L;
	protected String id;
	protected String account;
	protected String email;
	protected String mobile;
	/**
	 * wcAccount and wcOpenAccount are separate columns; setting one leaves the other unchanged.
	 */
	protected String wcAccount;
	protected String qqAccount;
	protected String ddAccount;
	protected String wcOpenAccount;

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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getWcAccount() {
		return wcAccount;
	}

	public void setWcAccount(String wcAccount) {
		this.wcAccount = wcAccount;
	}

	public String getQqAccount() {
		return qqAccount;
	}

	public void setQqAccount(String qqAccount) {
		this.qqAccount = qqAccount;
	}

	public String getDdAccount() {
		return ddAccount;
	}

	public void setDdAccount(String ddAccount) {
		this.ddAccount = ddAccount;
	}

	public String getWcOpenAccount() {
		return wcOpenAccount;
	}

	public void setWcOpenAccount(String wcOpenAccount) {
		this.wcOpenAccount = wcOpenAccount;
	}
}
