/*
 * Resolves the user for an account at login by delegating to
 * DefaultPartyUserRepository.getByAccount; it changes no tenant or datasource state itself.
 */
package com.lc.ibps.org.executor;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.model.OperatorParamter;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;
import com.lc.ibps.org.party.repository.DefaultPartyUserRepository;

/**
 * 登录时按账号找用户；在调用方选定的租户与数据源状态下运行，自己不切换。
 */
public final class LoginExecutors {
	private LoginExecutors() {
	}

	/** The user of the account, or null. */
	public static PartyUserPo login(String account, OperatorParamter... params) {
		// The repository bean is fetched through AppUtil on each call rather than kept in a field.
		return AppUtil.getBean(DefaultPartyUserRepository.class).getByAccount(account);
	}
}
