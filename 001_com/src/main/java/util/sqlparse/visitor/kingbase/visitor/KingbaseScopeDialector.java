/*
 * Supplies the Kingbase rules for normalising, quoting and comparing identifiers within a scope.
 * The behaviour depends on whether the scope context's database reports case sensitivity. Unquoted
 * names are folded to lower case, while quoted names are kept as written when the database is
 * case-sensitive. Equality compares quoted names exactly and unquoted names ignoring case.
 */
package util.sqlparse.visitor.kingbase.visitor;

import java.util.List;

import util.sqlparse.visitor.common.ScopeDialector;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.common.scope.Scope;

public class KingbaseScopeDialector extends ScopeDialector {
    public KingbaseScopeDialector(){

    }
    public KingbaseScopeDialector(Scope scope) {
        super(scope);
    }
    @Override
    public String  wrap(String name) {
        if(name == null){
            return name;
        }
        // A missing database counts as case-insensitive. Example: with sensitivity on, "Emp"
        // written with quotes is returned unchanged, but Emp without quotes still becomes emp.
        boolean issesitive = scope.context.getDataBase() != null && scope.context.getDataBase().isCaseSensitive();
        if(issesitive && name.startsWith("\""))
        {
            return name; // 大小写敏感，并且，本身有""的不改
        }

        return name.toLowerCase();
    }

    @Override
    public String wrapAlias(String alias) {
        if (alias == null) {
            return null;
        }

        // An alias with a quote anywhere in it is left alone. Otherwise a case-insensitive
        // database gets the alias quoted (t1 becomes "t1"), while a case-sensitive one gets it
        // back bare.
        if (alias.contains("\"")) {
            return alias;
        }

        if(scope.context.getDataBase() != null && scope.context.getDataBase().isCaseSensitive()) {
            return alias;
        }
        return "\"" + alias +"\"";
    }

    @Override
    public boolean expandAllColumns(TableMemo table, boolean isSub, List<FieldMemo> fields) {
        // Always returns true, whatever the table, subquery flag or field list.
        return true;
    }

    @Override
    public ScopeDialector clone(Scope scope) {
        return new KingbaseScopeDialector(scope);
    }

    @Override
    public String wrapColumn(String schema, String table, String column) {
        boolean issesitive = scope.context.getDataBase() != null && scope.context.getDataBase().isCaseSensitive();
        // When case-sensitive, the column is quoted on its own and schema and table are dropped.
        // For example, (s, t, Col) gives "Col". Otherwise the base class builds the name.
        if(issesitive)
        {
            return "\"" + column + "\""; 
        }
        return super.wrapColumn(schema, table, column);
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
        String marker = "\"";
        // A quoted name never matches an unquoted one, so "A" and A differ. Two quoted names must
        // match exactly, while two unquoted names ignore case, so EMP equals emp.
        if(name1.startsWith(marker) && !name2.startsWith(marker)) {
            return false;
        }

        if(!name1.startsWith(marker) && name2.startsWith(marker)) {
            return false;
        }

        if(name1.startsWith(marker) && name2.startsWith(marker)) {
            return name1.equals(name2);
        }

        return name1.equalsIgnoreCase(name2);
    }
}
