/*
 * Stores user signatures by type. createSignature inserts a row only when the signature text is
 * non-empty. updateSignature first deletes the user's rows of that type and then reuses
 * createSignature, so an empty signature on update leaves the user with none of that type. The DAO
 * beans are fetched through AppUtil on first use and handed to the base domain by getInternalDao
 * and getInternalQueryDao.
 */
package com.lc.ibps.org.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.org.persistence.dao.PartySignatureDao;
import com.lc.ibps.org.persistence.dao.PartySignatureQueryDao;
import com.lc.ibps.org.persistence.entity.PartySignaturePo;

import org.springframework.stereotype.Service;

/**
 * 用户签名的领域对象。
 */
@Service
public class PartySignature extends AbstractDomain<String, PartySignaturePo> {
	private static final long serialVersionUID = 1L;
	private PartySignatureDao partySignatureDao;
	private PartySignatureQueryDao partySignatureQueryDao;

	/**
	 * The first call looks the bean up through AppUtil and keeps it in the field, so later calls
	 * skip the lookup.
	 */
	private PartySignatureDao partySignatureDao() {
		if (partySignatureDao == null) {
			partySignatureDao = AppUtil.getBean(PartySignatureDao.class);
		}
		return partySignatureDao;
	}

	private PartySignatureQueryDao partySignatureQueryDao() {
		if (partySignatureQueryDao == null) {
			partySignatureQueryDao = AppUtil.getBean(PartySignatureQueryDao.class);
		}
		return partySignatureQueryDao;
	}

	@Override
	protected void init() {
	}

	@Override
	public Class<PartySignaturePo> getPoClass() {
		return PartySignaturePo.class;
	}

	@Override
	protected IDao<String, PartySignaturePo> getInternalDao() {
		return partySignatureDao();
	}

	@Override
	protected IQueryDao<String, PartySignaturePo> getInternalQueryDao() {
		return partySignatureQueryDao();
	}

	@Override
	public String getInternalCacheName() {
		// Every party domain in this module returns this same cache name; only the attribute
		// option and value domains return ibps.attr.
		return "ibps.party";
	}

	/** Stores the user's signature of the type; an empty signature stores nothing. */
	public void createSignature(String signature, String userId, String type) {
		// A null or empty signature returns before any insert. For example, updateSignature("", u,
		// t) ends with the old row deleted and nothing new.
		if (StringUtil.isEmpty(signature)) {
			return;
		}
		PartySignaturePo po = new PartySignaturePo();
		po.setUserId(userId);
		po.setType(type);
		po.setSignature(signature);
		create(po);
	}

	/** Replaces the user's signature of the type (an empty one just removes it). */
	public void updateSignature(String signature, String userId, String type) {
		// The delete must run before the insert: in the other order, the new row has the same user
		// and type and would be removed too.
		getDao().deleteByKey("deleteByUserIdType", b().a("userId", userId).a("type", type).p());
		createSignature(signature, userId, type);
	}
}
