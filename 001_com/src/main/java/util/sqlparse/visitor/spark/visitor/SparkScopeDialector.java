/*
 * Spark flavour of the scope dialect: it backquotes aliases unless they are already quoted or the
 * database is case-sensitive, compares names ignoring backquotes and case, and always allows star
 * expansion.
 */
package util.sqlparse.visitor.spark.visitor;

import java.util.List;

import util.sqlparse.visitor.common.ScopeDialector;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.common.scope.Scope;

public class SparkScopeDialector extends ScopeDialector {

  public SparkScopeDialector() {
	  
  }
  
  public SparkScopeDialector(Scope scope) {
		super(scope);
  }

  /**
   * Returns text unchanged in every branch, so names passed here are never quoted.
   */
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
    // For example t1 becomes `t1`, while `t1` is returned as is.
    return  "`" + text + "`";
  }

	public boolean expandAllColumns(TableMemo table, boolean isSub, List<FieldMemo> fields) {
		return true;
	}

	public ScopeDialector clone(Scope scope) {
		return new SparkScopeDialector(scope);
	}
	
	/**
	 * Null-safe: two nulls are equal, one null is not; otherwise backquotes are stripped and case
	 * ignored, so "`Orders`" equals "orders".
	 */
	public boolean isEqual(String name1, String name2) {
		if (name1 == null && name2 != null) return false;
		if (name1 != null && name2 == null) return false;
		if (name1 == null && name2 == null) return true;
		
		name1 = name1.replace("`", "");
		name2 = name2.replace("`", "");
		
		return name1.equalsIgnoreCase(name2);
	}
}
