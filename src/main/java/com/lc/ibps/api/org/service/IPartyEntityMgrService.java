package com.lc.ibps.api.org.service;

/**
 * 参与者实体管理服务
 */
public interface IPartyEntityMgrService {
	void save(String data);

	void deleteByIds(String[] ids);

	/** data 为属性值 JSON 列表，替换该参与者的全部属性值 */
	void addAttr(String id, String data);
}
