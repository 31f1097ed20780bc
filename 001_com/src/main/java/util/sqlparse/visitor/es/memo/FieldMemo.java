/*
 * Describes one field reference found in a parsed statement: its name and parse node from
 * Reference, its owning index and mapping, its scope, and flags about the expression it came from.
 * Identity is built from the parse node, name, index and mapping. The name helpers format those
 * same parts into dotted strings.
 */
package util.sqlparse.visitor.es.memo;

import util.sqlparse.visitor.common.Objects;
import util.sqlparse.visitor.common.scope.Scope;

public class FieldMemo extends Reference {
    public String alias;

    public boolean isSelectItem = false;

    /**
     * 所属的索引
     */
    public IndexMemo index;

    /**
     * 字段所在的作用域
     */
    public Scope scope;

    /**
     * 是复杂的表达式，比如case js()
     */
    public boolean complex;

    /**
     * 是原子的表达式，直接就是字段，没有函数
     */
    public boolean atom;

    /**
     * 常量计算结果
     */
    public boolean isConstant;

    /**
     * 表达式中，如果直接就是某个mapping的字段，则保存这个字段
     */
    public FieldMemo refField;

    /**
     * 字段所属的type，如果字段是简单引用，则表示它的引用字段的type
     */
    public MappingMemo mapping;

    /**
     * 枚举字段的数据类型
     */
    public String dataType;

    /**
     * 获取限定后的名称， index.column
     */
    public String getQualifiedName() {
        // Needs index set, otherwise NullPointerException; e.g. index logs and field msg give
        // logs.msg.
        return index.name + "." + name;
    }

    /**
     * 唯一的名称，包含作用域层级
     */
    public String getUniqueName() {
        // Also needs scope set; a scope id of 3 gives 3:logs.msg.
        return scope.id + ":" + getQualifiedName();
    }

    public FieldMemo copy() {
        // The copy keeps only the name and the select flag, with alias also taken from name; the
        // parse node, scope, index, mapping and other flags start unset.
        FieldMemo field = new FieldMemo();
        field.name = name;
        field.alias = name;
        field.isSelectItem = this.isSelectItem;
        field.ref = null;
        field.scope = null;
        return field;
    }

    @Override
    public int hashCode() {
        // Mixes the parse node, the name, and the index and mapping when present, the same parts
        // equals compares, so equal memos hash alike; name must be non-null.
        int result = ref == null ? 0 : ref.hashCode();
        result = 31 * result + name.hashCode();
        if (index != null) {
            result = 31 * result + index.hashCode();
        }
        if (mapping != null) {
            result = 31 * result + mapping.hashCode();
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (null == o || getClass() != o.getClass()) return false;
        FieldMemo fieldMemo = (FieldMemo) o;
        // The parse node, index and mapping must each be absent on both sides or equal; the name
        // decides last.
        if ((ref == null && fieldMemo.ref != null)
                ||
                (fieldMemo.ref == null && ref != null)) {
            return false;
        }

        if ((index == null && fieldMemo.index != null)
                ||
                (fieldMemo.index == null && index != null)) {
            return false;
        }
        if (index != null && !index.equals(fieldMemo.index)) {
            return false;
        }
        if ((mapping == null && fieldMemo.mapping != null)
                ||
                (fieldMemo.mapping == null && mapping != null)) {
            return false;
        }
        if (mapping != null && !mapping.equals(fieldMemo.mapping)) {
            return false;
        }
        if (ref != null && !ref.equals(fieldMemo.ref)) {
            return false;
        }
        return Objects.equals(name, fieldMemo.name);
    }

    /**
     * 获取没有歧义的名称，当字段有指定时，直接返回index.[mapping].column
     * 当字段没有指定对应的索引时，也没有歧义，只返回column
     */
    public String flatFullName() {
        StringBuilder s = new StringBuilder();
        // Prefixes are added only for parts that are set; e.g. index logs, mapping doc and field
        // msg give logs.doc.msg, and a bare field gives msg.
        if (index != null) {
            s.append(index.name);
            s.append(".");
        }
        if (mapping != null) {
            s.append(mapping.name);
            s.append(".");
        }
        s.append(name);
        return s.toString();
    }

    /**
     * 返回[mapping.]column，不带索引名
     * mapping代表type，因为FieldMemo是用来描述字段的，不是用来描述索引的
     */
    public String tableName() {
        StringBuilder s = new StringBuilder();
        // Like flatFullName without the index; e.g. doc.msg, or msg when no mapping is set.
        if (mapping != null) {
            s.append(mapping.name);
            s.append(".");
        }
        s.append(name);
        return s.toString();
    }
}
