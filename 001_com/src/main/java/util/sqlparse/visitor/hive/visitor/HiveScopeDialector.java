/*
 * Hive rules for quoting names and comparing them, with case sensitivity read from the database
 * held by the scope's context. Aliases get backtick quotes unless they are already quoted or the
 * database is case sensitive, and plain names are returned as given. Comparison wraps both names
 * in backticks and then compares them with or without case. clone binds a new instance to another
 * scope, so each dialector reads the database of its own scope.
 */
package util.sqlparse.visitor.hive.visitor;

import bean.DataBase;

import java.util.List;

import util.sqlparse.visitor.common.ScopeDialector;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.common.scope.Scope;

public class HiveScopeDialector extends ScopeDialector {

    public HiveScopeDialector() {
    }

    public HiveScopeDialector(Scope scope) {
        super(scope);
    }

    /**
     * Every branch returns the text as given, so names passed here keep whatever quoting they
     * already carry.
     */
    @Override
    public String wrap(String text) {
        if (text == null) {
            return null;
        }
        if (text.contains("`")) {
            return text;
        }
        if (scope.context.getDataBase() != null && scope.context.getDataBase().isCaseSensitive()) {
            return text;
        }
        return text;
    }

    @Override
    public String wrapAlias(String text) {
        if (text == null) {
            return null;
        }
        if (text.contains("`")) {
            return text;
        }

        if (scope.context.getDataBase() != null && scope.context.getDataBase().isCaseSensitive()) {
            return text;
        }

        // For example, order becomes `order`, while `order` or any text containing a backtick
        // comes back unchanged.
        return "`" + text + "`";
    }

    @Override
    public boolean expandAllColumns(TableMemo table, boolean isSub, List<FieldMemo> fields) {
        return true;
    }

    @Override
    public ScopeDialector clone(Scope scope) {
        return new HiveScopeDialector(scope);
    }

    @Override
    public boolean isEqual(String name1, String name2) {
        if (name1 == null && name2 != null) {
            return false;
        }
        if (name1 != null && name2 == null) {
            return false;
        }
        if (name1 == null && name2 == null) {
            return true;
        }
        // 第一先归一化,归一成带`的情况进行
        String placeholder = "`";
        // A name that starts with a backtick is taken as already wrapped, so name and `NAME` both
        // compare as backtick-wrapped and match unless the database is case sensitive.
        if (!name1.startsWith(placeholder)) {
            name1 = placeholder + name1 + placeholder;
        }
        if (!name2.startsWith(placeholder)) {
            name2 = placeholder + name2 + placeholder;
        }
        DataBase dataBase = scope.context.getDataBase();
        if (dataBase != null && dataBase.isCaseSensitive()) {
            return name1.equals(name2);
        }
        return name1.equalsIgnoreCase(name2);
    }
}
