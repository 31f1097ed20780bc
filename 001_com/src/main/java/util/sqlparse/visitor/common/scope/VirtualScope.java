/*
 * A Scope subclass whose constructor can set the inherited ref node.
 */
package util.sqlparse.visitor.common.scope;

import com.alibaba.druid.sql.ast.SQLObject;

public class VirtualScope extends Scope{
	
	public VirtualScope() {
		
	}
	
	public VirtualScope(SQLObject ref) {
		this.ref = ref;
	}

}
