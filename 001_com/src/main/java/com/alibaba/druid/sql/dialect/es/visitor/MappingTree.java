/*
 * Tree of index, mapping and field nodes, each linked to its parent, with a flattener. create()
 * appends a child and sets its parent in one step. getFlatValues walks everything below the
 * receiver and returns one new, unlinked item per leaf, holding its dotted path, its index and
 * mapping names, its type and its data type.
 */
package com.alibaba.druid.sql.dialect.es.visitor;

import java.util.ArrayList;
import java.util.List;

import util.StringJoin;

/**
 * 数据模型树
 */
public class MappingTree {

    public enum Type {
        index,
        mapping,
        field
    }


    /**
     * Filled only on the items built by getFlatValues; tree nodes leave them null.
     */
    private String index;
    private String mapping;


    private String name;

    private String dataType;

    private MappingTree parent;

    private Type type = Type.field;


    private List<MappingTree> children = new ArrayList<MappingTree>();


    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public MappingTree getParent() {
        return parent;
    }

    public void setParent(MappingTree parent) {
        this.parent = parent;
    }

    public List<MappingTree> getChildren() {
        return children;
    }

    /**
     * Replaces the list without setting the parent links of the new children.
     */
    public void setChildren(List<MappingTree> children) {
        this.children = children;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public MappingTree create() {
        MappingTree tree = new MappingTree();
        this.children.add(tree);
        tree.parent = this;

        return tree;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getMapping() {
        return mapping;
    }

    public void setMapping(String mapping) {
        this.mapping = mapping;
    }

    /**
     * The receiver's own name is never part of a path, because the footprint starts empty.
     */
    public List<MappingTree> getFlatValues() {
        List<String> footprint = new ArrayList<>();

        List<MappingTree> flatNames = new ArrayList<>();
        visit(this.children, footprint, flatNames);
        return flatNames;
    }

    /**
     * footprint holds the names on the path from the receiver's children down to the current
     * level. Each branch puts it back as it found it before moving on.
     */
    private void visit(List<MappingTree> children, List<String> footprint, List<MappingTree> flatNames) {
        if (children != null && children.size() != 0) {

            for (MappingTree child : children) {

                if (child.getChildren().size() == 0) {

                    String index = null;
                    String mapping = null;

                    // A field leaf must sit at least two levels deep, with the index and mapping
                    // names first on the path. With fewer entries, remove(0) throws
                    // IndexOutOfBoundsException. Taking the two names off makes the field's name
                    // start below the mapping.
                    if (child.getType() == Type.field) {
                        index = footprint.remove(0);
                        mapping = footprint.remove(0);
                    }


                    footprint.add(child.getName());

                    // Example: the path logs, _doc, user and the leaf name give index logs,
                    // mapping _doc and name user.name.
                    String name = StringJoin.join(footprint, ".");

                    footprint.remove(footprint.size() - 1);

                    if (child.getType() == Type.field) {

                        // Re-inserting in reverse order puts the index name back at position 0 for
                        // the leaf's siblings.
                        footprint.add(0, mapping);
                        footprint.add(0, index);
                    }


                    MappingTree item = new MappingTree();

                    // For an index or mapping leaf, the local index and mapping stay null. Only
                    // the leaf's own slot is filled, and its name is the full path.
                    item.setIndex(child.getType() == Type.index ? child.getName() : index);
                    item.setMapping(child.getType() == Type.mapping ? child.getName() : mapping);
                    item.setName(name);

                    item.setType(child.getType());
                    item.setDataType(child.getDataType());

                    flatNames.add(item);
                } else {
                    footprint.add(child.getName());
                    visit(child.getChildren(), footprint, flatNames);
                    footprint.remove(footprint.size() - 1);
                }

            }

        }
    }
}
