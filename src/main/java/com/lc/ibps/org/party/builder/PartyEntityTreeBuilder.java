/*
 * Turns party entity records into flat lists of tree nodes that a tree view links by id and
 * parentId, with "0" as the id of the root node. build copies one entity into a node, and each
 * method that takes entity records goes through it. buildFilter, buildTree and buildTreeNoRoot
 * handle nodes whose parent is not in the list by walking the dot-separated path, whose last
 * segment is the node itself. They then set parentId to a listed ancestor or to "0". Several
 * methods change parentId on the objects passed in, and buildSub also removes an entry from the
 * caller's list.
 */
package com.lc.ibps.org.party.builder;

import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityTreePo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PartyEntityTreeBuilder {

    /**
     * Builds the root node with the fixed id "0", which top-level nodes point to through parentId
     * "0".
     */
    public static PartyEntityTreePo buildRoot(String name) {
        PartyEntityTreePo rootGroup = new PartyEntityTreePo();
        rootGroup.setName(name);
        rootGroup.setIcon("ibps-icon-home");
        rootGroup.setId("0");
        return rootGroup;
    }

    /**
     * Builds the same root node as the one-argument form but with a caller-chosen id, so children
     * must use that id as their parentId.
     */
    public static PartyEntityTreePo buildRoot(String id, String name) {
        PartyEntityTreePo rootGroup = new PartyEntityTreePo();
        rootGroup.setName(name);
        rootGroup.setIcon("ibps-icon-home");
        rootGroup.setId(id);
        return rootGroup;
    }

    /**
     * Returns null for an empty entity, so the list builders that call this can hold null entries.
     */
    public static PartyEntityTreePo build(PartyEntityPo entity) {
        if (BeanUtils.isEmpty(entity)) {
            return null;
        }
        PartyEntityTreePo entityTree = new PartyEntityTreePo();
        entityTree.setId(entity.getId());
        entityTree.setName(entity.getName());
        entityTree.setAlias(entity.getAlias());
        entityTree.setType(entity.getPartyType());
        entityTree.setParentId(entity.getParentId());
        entityTree.setDepth(entity.getDepth());
        entityTree.setPath(entity.getPath());
        entityTree.setCreateBy(entity.getCreateBy());
        entityTree.setCreateTime(entity.getCreateTime());
        entityTree.setUpdateBy(entity.getUpdateBy());
        entityTree.setUpdateTime(entity.getUpdateTime());
        entityTree.setStatus(entity.getStatus());
        entityTree.setTenantId(entity.getTenantId());
        // The title is copied from the name only when the name has no "style=" text; otherwise the
        // title stays unset while the name keeps the full string.
        if (!entity.getName().contains("style=")) {
            entityTree.setTitle(entity.getName());
        }
        return entityTree;
    }

    /**
     * 调整树形结构,让无父级的节点调整为其最近的父级
     *
     * @param entityList
     * @return
     */
    public static List<PartyEntityTreePo> buildFilter(List<PartyEntityPo> entityList) {
        List<PartyEntityTreePo> rsList = new ArrayList<PartyEntityTreePo>();
        // 需要进行调整的参与者
        List<String> adjustment = new ArrayList<String>();
        // 根节点
        adjustment.add("0");
        // Any parent id found here, including the root "0", counts as present.
        for (PartyEntityPo adjustmentEntity : entityList) {
            adjustment.add(adjustmentEntity.getId());
        }
        // Each entity lands in the result once, and its parentId is changed in place when its
        // parent is absent.
        for (PartyEntityPo entity : entityList) {
            String parentId = entity.getParentId();
            if (adjustment.contains(parentId)) {
                rsList.add(build(entity));
            } else {
                String path = entity.getPath();
                String[] paths = path.split("\\.");
                boolean found = false;
                // 最后一个为自身节点.所以最后一个不需要循环
                for (int i = paths.length - 2; i > 0; i--) {
                    // Example: for node d with path "a.b.c.d" whose parent c is not listed, the
                    // loop checks c, then b, and d moves under b if b is listed. Index 0 ("a") is
                    // never checked, so if only a is listed, d goes to "0".
                    if (adjustment.contains(paths[i])) {
                        entity.setParentId(paths[i]);
                        rsList.add(build(entity));
                        found = true;
                        break;
                    }
                }
                if (found) {
                    continue;
                }
                // With no listed ancestor, the node is attached to the root.
                entity.setParentId("0");
                rsList.add(build(entity));
            }
        }
        return rsList;
    }

    /**
     * 调整树形结构,让无父级的节点变为顶结点
     *
     * @param list
     * @return
     */
    public static List<PartyEntityTreePo> buildTree(List<PartyEntityTreePo> list) {
        List<PartyEntityTreePo> rsList = new ArrayList<PartyEntityTreePo>();
        // 需要进行调整的参与者
        List<String> adjustment = new ArrayList<String>();
        // 根节点
        adjustment.add("0");
        for (PartyEntityTreePo adjustmentEntity : list) {
            adjustment.add(adjustmentEntity.getId());
        }
        // Only nodes that end with parentId "0" reach the result: those already at the top, and
        // orphans with no listed ancestor in path positions 1 to length-2. Nodes whose parent is
        // listed, or whose path holds a listed ancestor, are left out of the returned list with
        // their parentId unchanged.
        for (PartyEntityTreePo entity : list) {
            String parentId = entity.getParentId();
            if ("0".equals(parentId)) {
                rsList.add(entity);
            } else if (!adjustment.contains(parentId)) {
                String path = entity.getPath();
                String[] paths = path.split("\\.");
                boolean found = false;
                // 最后一个为自身节点.所以最后一个不需要循环
                for (int i = paths.length - 2; i > 0; i--) {
                    if (adjustment.contains(paths[i])) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    continue;
                }
                entity.setParentId("0");
                rsList.add(entity);
            }

        }
        return rsList;
    }

    /**
     * 调整树形结构,插入了根结点，并让 无父级的节点变为顶结点
     *
     * @param list
     * @return
     */
    public static List<PartyEntityTreePo> buildTreeWithRoot(List<PartyEntityTreePo> list) {
        List<PartyEntityTreePo> treeList = buildTree(list);
        // The root is appended after the other nodes. Its id "0" matches the parentId that
        // buildTree assigns, and its name joins the position type label with "树".
        treeList.add(buildRoot(StringUtil.build(PartyType.POSITION.getLabel(), "树")));
        return treeList;
    }

    /**
     * 将参与者列表逐个转换为树节点
     *
     * @param entityList
     * @return
     */
    public static List<PartyEntityTreePo> build(List<PartyEntityPo> entityList) {
        List<PartyEntityTreePo> rsList = new ArrayList<PartyEntityTreePo>();
        // Keeps list order; an empty entity becomes a null entry.
        for (PartyEntityPo entity : entityList) {
            rsList.add(build(entity));
        }
        return rsList;
    }

    /**
     * 从给予的PartyEntityPo列表中,提取指定的节点及其层级
     *
     * @param entityList  PartyEntityPo列表
     * @param pid  指定节点的ID。如果需要获取最上层,pid传"0"
     */
    public static List<PartyEntityTreePo> buildSub(List<PartyEntityPo> entityList, String pid) {
        List<PartyEntityPo> tmpEntityList = new ArrayList<PartyEntityPo>();
        Iterator<PartyEntityPo> it = entityList.iterator();
        while (it.hasNext()) {
            PartyEntityPo entity = it.next();
            // With pid "0", the first entity in the list matches whatever its own parent is;
            // otherwise the entity whose id equals pid matches, and the break stops at the first
            // match.
            if (entity.getId().equals(pid) || "0".equals(pid)) {
                // The matched entity becomes a top node of the result, and this change stays on
                // the caller's object.
                entity.setParentId("0");
                tmpEntityList.add(entity);
                it.remove();
                // The matched entity was removed just before these calls, so it cannot be collected
                // twice. From the top ("0") its descendants come first, then the other top nodes.
                tmpEntityList.addAll(findByPid(entityList, entity.getId()));
                if ("0".equals(pid)) {
                    tmpEntityList.addAll(findByPid(entityList, "0"));
                }
                break;
            }
        }
        // If nothing matched, the result is empty.
        List<PartyEntityTreePo> rsList = new ArrayList<PartyEntityTreePo>();
        for (PartyEntityPo entity : tmpEntityList) {
            rsList.add(build(entity));
        }
        return rsList;
    }

    /**
     * Collects the subtree under pid depth-first, pre-order, so each child is followed at once by
     * its own descendants. Example: pid x with children y (whose child is z) and w gives [y, z,
     * w].
     */
    private static List<PartyEntityPo> findByPid(List<PartyEntityPo> entityList, String pid) {
        List<PartyEntityPo> tmpEntityList = new ArrayList<PartyEntityPo>();
        for (PartyEntityPo entity : entityList) {
            if (entity.getParentId().equals(pid)) {
                tmpEntityList.add(entity);
                tmpEntityList.addAll(findByPid(entityList, entity.getId()));
            }
        }
        return tmpEntityList;
    }

    /**
     * Returns null for empty input. Entities whose parentId has no entry in the id map are treated
     * as tops and re-parented, while the rest keep their parent. The result is the root with id
     * "0" and the given name, then the tops, then the others.
     */
    public static List<PartyEntityTreePo> buildTreeNoRoot(List<PartyEntityPo> entitys, String name) {
        if (BeanUtils.isEmpty(entitys)) {
            return null;
        }
        List<PartyEntityTreePo> entityTree = new ArrayList<PartyEntityTreePo>();
        Map<String, PartyEntityPo> entityMap = new HashMap<String, PartyEntityPo>();
        List<PartyEntityPo> topEntitys = new ArrayList<PartyEntityPo>();
        List<PartyEntityPo> subEntitys = new ArrayList<PartyEntityPo>();
        for (PartyEntityPo po : entitys) {
            // A later entry with a duplicate id replaces the earlier one in the map.
            entityMap.put(po.getId(), po);
        }
        for (PartyEntityPo po : entitys) {
            PartyEntityPo topEntity = entityMap.get(po.getParentId());
            if (BeanUtils.isEmpty(topEntity)) {
                topEntitys.add(po);
            } else {
                subEntitys.add(po);
            }
        }
        Iterator<PartyEntityPo> it = topEntitys.iterator();
        while (it.hasNext()) {
            PartyEntityPo po = it.next();
            String[] idAry = po.getPath().split("\\.");
            // Paths of one or two segments have no ancestor beyond the absent direct parent, so
            // the node goes to the root.
            if (idAry.length <= 2) {
                po.setParentId("0");
                continue;
            }
            // Starts at the grandparent, since idAry[length-2], the direct parent, is already
            // known to be absent. Example: for d with path "a.b.c.d", the loop checks b, then a,
            // and the first one found becomes the parent as d moves to the sub list. If neither is
            // found, parentId stays "0".
            for (int i = idAry.length - 2; i > 0; i--) {
                PartyEntityPo parentPo = entityMap.get(idAry[i - 1]);
                if (BeanUtils.isNotEmpty(parentPo)) {
                    it.remove();
                    po.setParentId(parentPo.getId());
                    subEntitys.add(po);
                    break;
                } else {
                    po.setParentId("0");
                }
            }
        }
        entityTree.add(buildRoot(name));
        entityTree.addAll(build(topEntitys));
        entityTree.addAll(build(subEntitys));
        return entityTree;
    }

    /**
     * Nodes whose parent is among ids are dropped, and every other node gets parentId "0". The
     * result is one flat level under the root, which is appended last with the given name.
     */
    public static List<PartyEntityTreePo> buildTree4Assignation(List<PartyEntityPo> entitys, List<String> ids, String name) {
        List<PartyEntityTreePo> groupTreeList = build(entitys);
        Iterator<PartyEntityTreePo> iterator = groupTreeList.iterator();
        while (iterator.hasNext()) {
            PartyEntityTreePo po = iterator.next();
            if (!ids.contains(po.getParentId())) {
                po.setParentId("0");
            } else {
                iterator.remove();
            }
        }
        groupTreeList.add(buildRoot(name));
        return groupTreeList;
    }

}
