/*
 * Repository contract for party entities over PartyEntityPo. Most lookups narrow by a partyType or
 * type string, and the tree queries return PartyEntityTreePo instead. Methods fall into tree
 * builders; lookups by id, alias, path, depth, parent, relation, attribute and user; and checks
 * such as isAliasExist and isExistsOfPair. Many names are overloaded with different parameter
 * orders, so the argument types, not the name, pick the method.
 */
package com.lc.ibps.org.party.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.party.domain.PartyEntity;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityTbl;
import com.lc.ibps.org.party.persistence.entity.PartyEntityTreePo;

import java.util.List;
import java.util.Map;

import org.springframework.data.util.Pair;

public interface PartyEntityRepository extends IRepository<String, PartyEntityPo, PartyEntity> {


	List<PartyEntityTreePo> getTreeByType(String type);

	/**
	 * Like the single-String overload above, the first String here is type.
	 */
	List<PartyEntityTreePo> getTreeByType(String type, List<String> ids);

	List<PartyEntityPo> findRootOrgByTypeAndPid(String type, String pid);

	List<PartyEntityPo> findRootPosByTypeAndPid(String type, String pid);

	/**
	 * The third argument is needRoot here, as in the four-argument overload below.
	 */
	List<PartyEntityTreePo> getTreeByTypeAndPid(String type, String pid, boolean needRoot);

	List<PartyEntityTreePo> findTreeByTypePid(String type, String pid, boolean needRoot, boolean needParent, boolean needSub);

	/**
	 * This is the same as the five-argument form, with tenantFilter added last.
	 */
	List<PartyEntityTreePo> findTreeByTypePid(String type, String pid, boolean needRoot, boolean needParent, boolean needSub, boolean tenantFilter);

	/**
	 * This takes an array of ids, while findTreeByIds and getTreeByTypeAndOid take a List.
	 */
	List<PartyEntityTreePo> findTreeRootByIds(String[] ids);

	List<PartyEntityTreePo> getTreeByTypeAndPid(String type, String pid, boolean needRoot, boolean hasSub);

	List<PartyEntityTreePo> getTreeByTypeAndOid(String type, String oid, List<String> ids);

	List<PartyEntityPo> findRootOrgByType(String type);

	List<PartyEntityPo> findRootPositionByType(String type);

	PartyEntityPo getByAliasPartyType(String alias, String partyType);

	List<PartyEntityPo> findByAliasPartyType(List<String> alias, String partyType);

	PartyEntityPo getByIdPartyType(String entityId, String partyType);

	/**
	 * It has the same parameters as getByIdPartyType above; only the 4Cache suffix differs.
	 */
	PartyEntityPo getByIdPartyType4Cache(String entityId, String partyType);

	List<PartyEntityPo> findByIdPartyType(List<String> entityIds, String partyType);

	List<PartyEntityPo> findByPathPartyType(String path, String partyType);

	List<PartyEntityPo> findByPathsPartyType(List<String> paths, List<String> pathlikes, String partyType);

	/**
	 * depth is an int, paired with path.
	 */
	List<PartyEntityPo> findByPathDepthPartyType(String path, int depth, String partyType);

	List<PartyEntityPo> findByParentIdPartyType(String parentId, String partyType);

	/**
	 * It takes the same arguments as findByParentIdPartyType but returns only ids.
	 */
	List<String> findIdsByParentIdPartyType(String parentId, String partyType);

	/**
	 * findByCurrEntityIdRelType and findByRelEntityIdRelType share the order entityId, partyType,
	 * partyRelType, so only the method name tells them apart.
	 */
	List<PartyEntityPo> findByCurrEntityIdRelType(String entityId, String partyType, String partyRelType);

	List<PartyEntityPo> findByRelEntityIdRelType(String entityId, String partyType, String partyRelType);
	
	/**
	 * In this overload the entity id comes first and the relation types to exclude are passed as a
	 * list, with no partyType.
	 */
	List<PartyEntityPo> findByRelEntityIdRelType(String entityId, List<String> exceptPartyRelType);

	List<PartyEntityPo> findByCurrEntityAliasRelType(String alias, String partyType, String partyRelType);

	List<PartyEntityPo> findByRelEntityAliasRelType(String alias, String partyType, String partyRelType);

	PartyEntityPo getMainPost(String entityId);
	
	List<PartyEntityPo> findByAttrKeyValue(String key, Object value);

	List<PartyEntityPo> findByAttrKeyValue(String key, Object value, String partyType);

	/**
	 * This returns ids as Strings, not entities. partyType is a single String.
	 */
	List<String> findByAttrKeyValue(Map<String, Object> map, String partyType);

	List<PartyEntityPo> findByUserAccount(String account);

	List<PartyEntityPo> findByUserId(String userId);

	List<PartyEntityPo> findByUserIdPartyType(String userId, String partyType);

	List<PartyEntityPo> findByPartyType(String partyType);

	/**
	 * This returns void, so its answer can only reach the caller as an exception.
	 */
	void isAliasExist(String entityId, String entityAlias, String entityType);

	List<PartyEntityPo> findRootPosByTypeAndOid(String type, String oid);

	/**
	 * This third getTreeByType overload puts the id list first and type second, the reverse of the
	 * two-argument form, and adds hasSub.
	 */
	List<PartyEntityTreePo> getTreeByType(List<String> ids, String type, boolean hasSub);

	List<PartyEntityTreePo> findByPath(List<String> orgIdList, String type);

	List<PartyEntityTreePo> findTreeByIds(List<String> ids,String partyType,boolean needRoot);

	List<PartyEntityTreePo> findTreeByTypeAndFliterOrgJson(String type, List<String> ids);

	/**
	 * This returns a primitive long, so the result can never be null.
	 */
	long getMaxSNByPartyTypeAndDepth(String partyType, int depth, String parentId);

	List<PartyEntityPo> findIdsByPath(List<String> pathLikes,String partyType);

	/**
	 * The Spring Data Pair carries a Boolean first and an Object second, so callers read both
	 * halves rather than a plain flag.
	 */
	Pair<Boolean, Object> isExistsOfPair(PartyEntityTbl entity);

	/**
	 * It takes four separate name lists and returns a map of maps keyed by String.
	 */
	Map<String, Map<String,Object>> findByNames(List<String> userNames,List<String> orgNames,List<String> roleNames,List<String> posNames);

	List<PartyEntityPo> findByIdsNoStatus(List<String> ids);

	/**
	 * findIdsOfChildrenByPath, getRootIdByIdPath and findParentIds all take a single id rather
	 * than a path string.
	 */
	List<String> findIdsOfChildrenByPath(String id);

	String getRootIdByIdPath(String id);

	String[] findParentIds(String id);
}
