/*
 * Records one mapping (type) named in a statement: its parse node, name and scope, and an optional
 * owning index. Equality and hashing use the parse node, the name and the index. The name helpers
 * give either the bare name or index.mapping.
 */
package util.sqlparse.visitor.es.memo;

import org.antlr.v4.runtime.tree.ParseTree;

import util.sqlparse.visitor.common.Objects;
import util.sqlparse.visitor.common.scope.Scope;

public class MappingMemo extends Reference {

    /**
     * 表的作用域
     */
    public Scope scope;

    public IndexMemo index;

    public MappingMemo() {
        super();
    }

    /**
     * Ties the memo to the parse node it was read from; name and index are set by the caller.
     */
    public MappingMemo(ParseTree x) {
        this();
        this.ref = x;
    }

    /**
     * 获取完全限定后的名称，
     * 对于Mapping而言，名称只能是自己的名称，不能头上顶着index的名称
     * a.b.c这种写法指代 index:a 的 mapping:b 的 field:c
     * 而不是 index:a.b 的 mapping:c
     */
    public String getQualifiedName() {
        return name;
    }

    /**
     * 带作用域的限定名称
     */
    public String getUniqueName() {
        // Needs scope set, otherwise NullPointerException.
        return scope.id + ":" + getQualifiedName();
    }

    /**
     * 获取带索引的全名
     */
    public String getFullName() {
        // e.g. index logs and mapping doc give logs.doc; without an index the result is just doc.
        return index == null ? name : String.format("%s.%s", index.name, name);
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (null == o || getClass() != o.getClass()) return false;
        MappingMemo mappingMemo = (MappingMemo) o;
        // The parse node and index must each be absent on both sides or equal, and then the names
        // must match.
        if ((ref == null && mappingMemo.ref != null)
                ||
                (ref != null && mappingMemo.ref == null)) {
            return false;
        }
        if (ref != null && !ref.equals(mappingMemo.ref)) {
            return false;
        }
        if ((index == null && mappingMemo.index != null)
                ||
                (mappingMemo.index == null && index != null)) {
            return false;
        }
        if (index != null && !index.equals(mappingMemo.index)) {
            return false;
        }
        return Objects.equals(name, mappingMemo.name);
    }

    @Override
    public int hashCode() {
        // Mixes the same parts equals compares, adding the index only when present, so equal memos
        // hash alike; name must be non-null.
        int result = ref == null ? 0 : ref.hashCode();
        result = 31 * result + name.hashCode();
        if (index != null) {
            result = 31 * result + index.hashCode();
        }
        return result;
    }

    /**
     * 获取没有歧义的名称，当索引有指定时，返回index.mapping
     * 当索引没有指定时，只返回mapping的名称
     */
    public String flatFullName() {
        // Produces the same string as getFullName, built with a StringBuilder instead of format.
        StringBuilder s = new StringBuilder();
        if (index != null) {
            s.append(index.name);
            s.append(".");
        }
        s.append(name);
        return s.toString();
    }
}
