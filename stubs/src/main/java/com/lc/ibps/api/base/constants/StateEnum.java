// Replacement of the outside API enum: error states with a numeric code and a message text (%s filled by callers).
package com.lc.ibps.api.base.constants;

public enum StateEnum {
	ERROR_DATA_EMPTY(600001, "数据为空"),
	ERROR_DATA_ID_EMPTY(600002, "数据ID为空"),
	ERROR_DATA_REFERENCED_ORG(600003, "数据已被组织引用，不能操作"),
	ERROR_DATA_REFERENCED_POSITION(600004, "数据已被岗位引用，不能操作"),
	ERROR_ENTITY_DATA_INCOMPLETE(600005, "实体数据不完整"),
	ERROR_ROLE_ANOTHER_NAME_EXISTED(600006, "角色别名【%s】已存在"),
	ERROR_SAAS_TENANT_BEEN_ASSOCIATED_WITH_USER(600007, "租户【%s】已关联用户【%s】"),
	ERROR_SAVE_RELATTION(600008, "保存关联关系失败"),
	ERROR_SQL_BUSINESS_PRIMARY_KEY_TYPE(600009, "业务主键只能包含字母、数字和下划线"),
	ERROR_SYSTEM_ALIAS_ALREADY_EXISTS(600010, "别名已存在"),
	ILLEGAL_USER_IS_ACTIVATED_CANNOT_REPEAT_OPERATION(600011, "用户【%s】已是激活状态，不能重复操作"),
	ILLEGAL_USER_IS_LOCK_CANNOT_REPEAT_OPERATION(600012, "用户【%s】已被禁用，不能重复操作");

	private final int code;
	private final String text;

	StateEnum(int code, String text) {
		this.code = code;
		this.text = text;
	}

	public int getCode() {
		return code;
	}

	public String getText() {
		return text;
	}
}
