/*
 * A Scope subclass carrying a table memo, its alias and name.
 */
package util.sqlparse.visitor.common.scope;

import util.sqlparse.visitor.common.memo.TableMemo;

public class TableScope extends Scope{

	public TableMemo table;
	
	public String alias;

	public String name;
	
}
