/*
 * Handles MySQL-style names for a scope: backtick quoting of aliases and name comparison that
 * follows the case sensitivity of the context's database. The wrap, wrapAlias and isEqual methods
 * read scope.context on each call, so the scope and its context must be set before these calls.
 * clone binds a new dialector of this kind to another scope.
 */
package util.sqlparse.visitor.mariadb.visitor;

import bean.DataBase;

import java.util.List;

import util.sqlparse.visitor.common.ScopeDialector;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.common.scope.Scope;

public class MySQLScopeDialector extends ScopeDialector {

    public MySQLScopeDialector() {
    }

    public MySQLScopeDialector(Scope scope) {
        super(scope);
    }

    @Override
    public String wrap(String text) {

        if (text == null) {
            return null;
        }

        if (text.contains("`")) {
            return text;
        }

        if (scope.context.getDataBase() == null || !scope.context.getDataBase().isCaseSensitive()) {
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

        return "`" + text + "`";
    }

    @Override
    public boolean expandAllColumns(TableMemo table, boolean isSub, List<FieldMemo> fields) {
        return true;
    }

    @Override
    public ScopeDialector clone(Scope scope) {
        return new MySQLScopeDialector(scope);
    }

    @Override
    public boolean isEqual(String name1, String name2) {

        if(name1 == null && name2 != null) {
            return false;
        } else  if(name1 != null && name2 == null) {
            return false;
        } else if(name1 == null && name2 == null) {
            return true;
        }

        final String s = "`";
        if (!name1.startsWith(s)) {
            name1 = s + name1 + s;
        }

        if (!name2.startsWith(s)) {
            name2 = s + name2 + s;
        }

        // Like wrap, a missing database in the context is treated as not case sensitive.
        DataBase dataBase = this.scope.context.getDataBase();

        return dataBase != null && dataBase.isCaseSensitive() ? name1.equals(name2) : name1.equalsIgnoreCase(name2);
    }

    @Override
    public boolean isColumnEqual(String name1, String name2) {
        if(name1 == null && name2 != null) {
            return false;
        } else if(name1 != null && name2 == null) {
            return false;
        } else if(name1 == null && name2 == null) {
            return true;
        } else{
            // Columns compare ignoring case and backticks, so a and `A` are one column.
            return name1.replace("`", "").equalsIgnoreCase(name2.replace("`", ""));
        }
    }
}
