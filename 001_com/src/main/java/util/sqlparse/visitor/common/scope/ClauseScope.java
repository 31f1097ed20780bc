/*
 * A Scope subclass that only adds a public name field.
 */
package util.sqlparse.visitor.common.scope;

public class ClauseScope extends Scope{
	public String name;

}
