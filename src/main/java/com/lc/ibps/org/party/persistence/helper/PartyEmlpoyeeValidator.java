/*
 * Static checks on a PartyEmployeePo that stop at the first problem by throwing OrgException.
 * checkNullAndIllegal runs the required-field check, then the format check, then the
 * reserved-account check. The first must come first, because the other two call getters on po
 * without testing it.
 */
package com.lc.ibps.org.party.persistence.helper;

import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.core.util.string.StringValidator;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;

/**
 * 
 * 用户验证器
 */
public class PartyEmlpoyeeValidator {

	/**
	 * 检查非空值
	 * @param po
	 */
	public static void checkNullValue(PartyEmployeePo po) {
		// 判断空值
		if(BeanUtils.isEmpty(po)) {
			throw new OrgException("员工对象为空");
		}
		if(BeanUtils.isEmpty(po.getStatus())){
			throw new OrgException("员工状态为空");
		}
		if(BeanUtils.isEmpty(po.getName())){
			throw new OrgException("员工姓名为空");
		}
		if(BeanUtils.isEmpty(po.getGender())){
			throw new OrgException("员工性别为空");
		}
	}
	
	/**
	 * 检查非法值
	 * @param po
	 */
	public static void checkIllegalValue(PartyEmployeePo po) {
		// 判断非法值
		if(BeanUtils.isNotEmpty(po.getEmail()) && !StringValidator.isEmail(po.getEmail())){
			throw new OrgException("非法邮箱");
		}
		// A mobile value that contains an asterisk skips the format check, so "138****5678"
		// passes; a value without one must satisfy isMobile.
		if(BeanUtils.isNotEmpty(po.getMobile())){
			if(po.getMobile().indexOf("*") == -1 && !StringValidator.isMobile(po.getMobile())){
				throw new OrgException("非法手机号码");
			}
		}
		if(BeanUtils.isNotEmpty(po.getQq()) && !StringValidator.isQq(po.getQq())){
			throw new OrgException("非法QQ号码");
		}
	}
	
	/**
	 * 检查账号
	 * @param po
	 */
	public static void checkAccount(PartyEmployeePo po){
		
		// Only new employees, which have no id yet, are checked; an existing record passes
		// whatever its account is.
		if(BeanUtils.isNotEmpty(po.getId())) return;
		
		// The comparison ignores case, so "Admin" or "SYSTEM" is refused while "admin1" passes. A
		// null account also passes, because equalsIgnoreCase(null) returns false.
		if(!"sys".equalsIgnoreCase(po.getAccount()) && !"admin".equalsIgnoreCase(po.getAccount())  && !"system".equalsIgnoreCase(po.getAccount())) return;
		
		throw new OrgException(StringUtil.build("内置用户【", po.getAccount(), "】不允许创建"));
	}
	
	/**
	 * 检查空值和非法值
	 * @param po
	 */
	public static void checkNullAndIllegal(PartyEmployeePo po) {
		checkNullValue(po);
		checkIllegalValue(po);
		checkAccount(po);
	}

}
