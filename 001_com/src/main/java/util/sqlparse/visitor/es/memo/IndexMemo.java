/*
 * Records one index named in a statement: its parse node and name from Reference, plus the scope
 * that defines it.
 */
package util.sqlparse.visitor.es.memo;

import org.antlr.v4.runtime.tree.ParseTree;

import util.sqlparse.visitor.common.Objects;
import util.sqlparse.visitor.common.scope.Scope;

public class IndexMemo extends Reference {

    /**
     * 索引定义的作用域
     */
    public Scope scope;

    public IndexMemo() {
        super();
    }

    /**
     * Ties the memo to the parse node it was read from; the caller sets name.
     */
    public IndexMemo(ParseTree x) {
        this();
        this.ref = x;
    }

    /**
     * 获取完全限定后的名称， index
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

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (null == o || getClass() != o.getClass()) return false;
        IndexMemo indexMemo = (IndexMemo) o;
        // Two indexes are equal when both lack a parse node or have equal ones, and their names
        // match; hashCode uses the same two parts, so name must be non-null.
        if ((ref == null && indexMemo.ref != null)
                ||
                (indexMemo.ref == null && ref != null)) {
            return false;
        }
        if (ref != null && !ref.equals(indexMemo.ref)) {
            return false;
        }
        return Objects.equals(name, indexMemo.name);
    }

    @Override
    public int hashCode() {
        int result = ref == null ? 0 : ref.hashCode();
        result = 31 * result + name.hashCode();
        return result;
    }
}
