package com.lc.ibps.org.executor;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.model.OperatorParamter;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;
import com.lc.ibps.org.party.repository.DefaultPartyUserRepository;

/**
 * 登录时按登录名找用户。参数 loginType 选择登录名的含义：account（默认）、mobile、email、wcAccount。
 * 在调用方选定的租户与数据源状态下运行，自己不切换。
 */
public final class LoginExecutors {
	private LoginExecutors() {
	}

	/** The user for the login name, or null. */
	public static PartyUserPo login(String account, OperatorParamter... params) {
		DefaultPartyUserRepository repository = AppUtil.getBean(DefaultPartyUserRepository.class);
		String loginType = "account";
		if (params != null) {
			for (OperatorParamter param : params) {
				if (param != null && "loginType".equals(param.getKey()) && param.getValue() != null) {
					loginType = param.getValue().toString();
				}
			}
		}
		switch (loginType) {
		case "mobile":
			return repository.getByMobile(account);
		case "email":
			return repository.getByEmail(account);
		case "wcAccount":
			return repository.getByWcAccount(account);
		default:
			return repository.getByAccount(account);
		}
	}
}
