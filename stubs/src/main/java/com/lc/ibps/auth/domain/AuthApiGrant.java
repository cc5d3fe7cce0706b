// Replacement of the outside auth module domain: API grants by grant type and key (table T_AUTH_API_GRANT).
package com.lc.ibps.auth.domain;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.stereotype.Service;

import com.lc.ibps.auth.constants.ApiGrantType;
import com.lc.ibps.base.framework.id.UniqueIdUtil;

@Service
public class AuthApiGrant {
	private static final String NS = AuthApiGrant.class.getName() + ".";

	@Resource
	private SqlSessionTemplate sqlSessionTemplate;

	public void deleteByGrantTypeAndGrantKey(String grantType, String grantKey) {
		sqlSessionTemplate.delete(NS + "deleteByGrantTypeAndGrantKey", params(grantType, grantKey));
	}

	/** Gives the role alias newAlias every API granted to the role alias oldAlias. */
	public void copy(String newAlias, String oldAlias) {
		String type = ApiGrantType.ROLE.getValue();
		List<String> apis = sqlSessionTemplate.selectList(NS + "findApiByGrantTypeAndGrantKey", params(type, oldAlias));
		for (String api : apis) {
			Map<String, Object> row = params(type, newAlias);
			row.put("id", UniqueIdUtil.getId());
			row.put("api", api);
			sqlSessionTemplate.insert(NS + "create", row);
		}
	}

	private Map<String, Object> params(String grantType, String grantKey) {
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("grantType", grantType);
		p.put("grantKey", grantKey);
		return p;
	}
}
