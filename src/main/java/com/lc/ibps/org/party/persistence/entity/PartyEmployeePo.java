/*
 * Mutable employee bean extending PartyEntityTbl, with account, contact and org fields, a list of
 * extension attribute values, and two methods that switch mobile between plain and encrypted form
 * in place. No flag records which form mobile holds; both methods decide with hutool's
 * PhoneUtil.isPhone, treating a phone-shaped value as plain and any other non-blank value as
 * ciphertext. Each method therefore leaves a value that fails its test untouched.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.core.encrypt.EncryptUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.org.party.persistence.vo.PartyAttrValueVo;
import java.util.List;
import cn.hutool.core.util.PhoneUtil;

/**
 * 员工（T_PARTY_EMPLOYEE）；groupID 是所属组织，positions 是逗号分隔的岗位 id。
 */
public class PartyEmployeePo extends PartyEntityTbl {
	private static final long serialVersionUID = 1L;
	protected String account;
	protected String gender;
	protected String groupID;
	protected String positions;
	/**
	 * Holds the plain or the encrypted form, depending on which of encryptMobile or decryptMobile
	 * last changed it; setMobile and getMobile never convert the value.
	 */
	protected String mobile;
	protected String email;
	protected String qq;
	protected String qqAccount;
	protected String wcAccount;
	protected String ddAccount;
	protected String wcOpenAccount;
	protected String address;
	protected String photo;
	protected String profile;
	/**
	 * A string, not a boolean; this class neither parses nor checks its content.
	 */
	protected String isSuper;
	protected String orgPath;
	/**
	 * Stored and returned by reference, and null until it is set.
	 */
	protected List<PartyAttrValueVo> attrValueVoList;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public String getPositions() {
		return positions;
	}

	public void setPositions(String positions) {
		this.positions = positions;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getQqAccount() {
		return qqAccount;
	}

	public void setQqAccount(String qqAccount) {
		this.qqAccount = qqAccount;
	}

	public String getWcAccount() {
		return wcAccount;
	}

	public void setWcAccount(String wcAccount) {
		this.wcAccount = wcAccount;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getProfile() {
		return profile;
	}

	public void setProfile(String profile) {
		this.profile = profile;
	}

	public String getIsSuper() {
		return isSuper;
	}

	public void setIsSuper(String isSuper) {
		this.isSuper = isSuper;
	}

	public String getOrgPath() {
		return orgPath;
	}

	public void setOrgPath(String orgPath) {
		this.orgPath = orgPath;
	}

	public List<PartyAttrValueVo> getAttrValueVoList() {
		return attrValueVoList;
	}

	public void setAttrValueVoList(List<PartyAttrValueVo> attrValueVoList) {
		this.attrValueVoList = attrValueVoList;
	}

	/** Encrypts a plain phone number in place; an already encrypted or empty value is kept. */
	public void encryptMobile() {
		// The blank test runs first, so isPhone never sees a blank value; "13800138000" passes and
		// is encrypted, while any value that fails isPhone is left as it is.
		if (StringUtil.isNotBlank(mobile) && PhoneUtil.isPhone(mobile)) {
			// Overwrites the field itself, so after the call this object no longer holds the plain
			// number.
			mobile = EncryptUtil.encrypt(mobile);
		}
	}

	/** Decrypts an encrypted mobile in place; a plain or empty value is kept. */
	public void decryptMobile() {
		// Mirror of the test in encryptMobile: only a non-blank value that fails isPhone is
		// decrypted, so calling this on "13800138000" changes nothing.
		if (StringUtil.isNotBlank(mobile) && !PhoneUtil.isPhone(mobile)) {
			// Replaces the field with the result of EncryptUtil.decrypt; nothing here catches an
			// exception from that call.
			mobile = EncryptUtil.decrypt(mobile);
		}
	}
}
