package com.lc.ibps.org.party.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.org.party.domain.PartyEntity;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityTbl;
import com.lc.ibps.org.party.persistence.entity.PartyEntityTreePo;

import java.util.List;
import java.util.Map;

import org.springframework.data.util.Pair;

/**
 * Most lookups take partyType as a plain String, so one repository serves every party type.
 */
public interface PartyEntityRepository extends IRepository<String, PartyEntityPo, PartyEntity> {


	List<PartyEntityTreePo> getTreeByType(String partyType);

	/**
	 * Unlike the single-String overload above, which takes partyType, the first String here is
	 * parentId.
	 */
	List<PartyEntityTreePo> getTreeByType(String parentId, List<String> relUserIds);

	List<PartyEntityPo> findRootOrgByTypeAndPid(String partyType, String userId);

	List<PartyEntityPo> findRootPosByTypeAndPid(String partyType, String targetRoleId);

	/**
	 * The third argument is isAppendRoot here. In the four-argument overload below, the third
	 * argument is isFilterOrgPos.
	 */
	List<PartyEntityTreePo> getTreeByTypeAndPid(String partyType, String parentId, boolean isAppendRoot);

	List<PartyEntityTreePo> findTreeByTypePid(String partyType, String parentId, boolean isAppendRoot, boolean showEmployee, boolean lazyLoad);

	/**
	 * This is the same as the five-argument form, with showWorkGroup added last.
	 */
	List<PartyEntityTreePo> findTreeByTypePid(String partyType, String parentId, boolean isAppendRoot, boolean showEmployee, boolean lazyLoad, boolean showWorkGroup);

	List<PartyEntityTreePo> findTreeRootByIds(String[] excludes);

	List<PartyEntityTreePo> getTreeByTypeAndPid(String partyType, String parentId, boolean isFilterOrgPos, boolean showEmployee);

	List<PartyEntityTreePo> getTreeByTypeAndOid(String partyType, String orgId, List<String> excludes);

	List<PartyEntityPo> findRootOrgByType(String partyType);

	List<PartyEntityPo> findRootPositionByType(String partyType);

	PartyEntityPo getByAliasPartyType(String entityAlias, String partyType);

	List<PartyEntityPo> findByAliasPartyType(List<String> entityAlias, String partyType);

	PartyEntityPo getByIdPartyType(String entityId, String partyType);

	PartyEntityPo getByIdPartyType4Cache(String entityId, String partyType);

	List<PartyEntityPo> findByIdPartyType(List<String> entityAliasList, String partyType);

	List<PartyEntityPo> findByPathPartyType(String pathLk, String partyType);

	List<PartyEntityPo> findByPathsPartyType(List<String> pathLks, List<String> parentLks, String partyType);

	/**
	 * beginLevel is an int depth, paired with the path pattern pathLk.
	 */
	List<PartyEntityPo> findByPathDepthPartyType(String pathLk, int beginLevel, String partyType);

	List<PartyEntityPo> findByParentIdPartyType(String entityId, String partyType);

	List<String> findIdsByParentIdPartyType(String entityId, String partyType);

	List<PartyEntityPo> findByCurrEntityIdRelType(String entityId, String type, String partyType);

	List<PartyEntityPo> findByRelEntityIdRelType(String entityId, String type, String partyType);
	
	/**
	 * In this overload the relation type comes first and the entity ids are passed as a list, with
	 * no partyType.
	 */
	List<PartyEntityPo> findByRelEntityIdRelType(String type, List<String> entityIdList);

	List<PartyEntityPo> findByCurrEntityAliasRelType(String entityAlias, String type, String partyType);

	List<PartyEntityPo> findByRelEntityAliasRelType(String entityAlias, String type, String partyType);

	PartyEntityPo getMainPost(String userId);
	
	List<PartyEntityPo> findByAttrKeyValue(String attrKey, Object attrValue);

	List<PartyEntityPo> findByAttrKeyValue(String attrKey, Object attrValue, String partyType);

	/**
	 * This returns ids as Strings, not entities. parties is a single String.
	 */
	List<String> findByAttrKeyValue(Map<String, Object> objAttr, String parties);

	List<PartyEntityPo> findByUserAccount(String userAccount);

	List<PartyEntityPo> findByUserId(String userId);

	List<PartyEntityPo> findByUserIdPartyType(String userId, String partyType);

	List<PartyEntityPo> findByPartyType(String partyType);

	/**
	 * The return type is void despite the name, so an existing alias can only be reported by
	 * throwing.
	 */
	void isAliasExist(String orgAlias, String parentId, String ifAliasExistInParentOrgids);

	List<PartyEntityPo> findRootPosByTypeAndOid(String orgPosType, String orgId);

	List<PartyEntityTreePo> getTreeByType(List<String> ids, String partyType, boolean shouldIncludPartyTypeAncestors2Result);

	List<PartyEntityTreePo> findByPath(List<String> paths, String partyType);

	List<PartyEntityTreePo> findTreeByIds(List<String> ids,String partyType,boolean shouldIncludPartyTypeAncestors2Result);

	List<PartyEntityTreePo> findTreeByTypeAndFliterOrgJson(String partyType, List<String> conditinList);

	/**
	 * This returns a primitive long, so there is no null result.
	 */
	long getMaxSNByPartyTypeAndDepth(String partyType, int depth, String parentId);

	List<PartyEntityPo> findIdsByPath(List<String> entityPaths,String partyType);

	/**
	 * The result is a Spring Data Pair: a Boolean flag plus an accompanying Object.
	 */
	Pair<Boolean, Object> isExistsOfPair(PartyEntityTbl partyEntity);

	/**
	 * The result is keyed by String, with a map of fields for each entry.
	 */
	Map<String, Map<String,Object>> findByNames(List<String> searchValueList,List<String> searchTypeList,List<String> orgIdList,List<String> excludes);

	List<PartyEntityPo> findByIdsNoStatus(List<String> wrapId);

	List<String> findIdsOfChildrenByPath(String id);

	String getRootIdByIdPath(String idPath);

	/**
	 * This returns an array, not a List.
	 */
	String[] findParentIds(String currRootOrgId);
}
