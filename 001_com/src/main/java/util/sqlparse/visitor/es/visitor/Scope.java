/*
 * A tree of scopes, each tied to a parse-tree node, navigated through a cursor kept on the root
 * scope. enterScope(Scope) attaches a new child under the cursor and moves onto it.
 * enterScope(ParseTree) moves onto an existing child whose ref equals the node. exitScope climbs
 * to the parent and falls back to the root at the top, while reset jumps straight back to the
 * root. Each scope also collects index, mapping and field names in sets, so a duplicate name is
 * stored once.
 */
package util.sqlparse.visitor.es.visitor;

import com.alibaba.druid.sql.ast.SQLObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.antlr.v4.runtime.tree.ParseTree;

import util.sqlparse.visitor.common.Context;
import util.sqlparse.visitor.common.ID;
import util.sqlparse.visitor.es.api.Request;

public class Scope extends ID {
	public Context context;
	protected Scope current;
	public Scope parent;
	public ParseTree ref;
	protected List<Scope> children;
	private boolean debug = false;

	private Set<String> indices;
	private Set<String> mappings;
	private Set<String> fields;

	public Request request;

	//新建一个scope,新的引用
	public Scope(ParseTree _ref) {
		this.ref = _ref;
		this.indices = new HashSet<String>();
		this.mappings = new HashSet<String>();
		this.fields = new HashSet<String>();
		this.current = this;
		this.children = new ArrayList<>();
	}


	public void enterScope(Scope _scope) {
		// append runs on the cursor scope. The child gets that scope's context and, as parent,
		// that scope's own current field, which is the scope itself unless it has been entered
		// into directly.
		current.append(_scope);
		if (debug) {
			System.out.println("[E]" + current.id
					+ "->" + _scope.id + "     "
					+ _scope.ref.getClass().toString()
					+ "\n     "
					+ _scope.ref);
		}
		current = _scope;
	}

	public void reset() {
		current = this;
	}

	public void enterScope(ParseTree _treeRef) {
		// Only direct children of the cursor are searched; if no child's ref matches, the cursor
		// stays where it is.
		for (Scope scope : current.children) {
			if (scope.ref.equals(_treeRef)) {
				if (debug) {
					System.out.println("[E]" + current.id
							+ "->" + scope.id + "     "
							+ scope.ref.getClass().toString()
							+ "\n     "
							+ scope.ref);
				}
				current = scope;
				break;
			}
		}
	}

	public Scope getScope(SQLObject _tableObject) {
		// Searches only the cursor's direct children and returns null when none has an equal ref.
		for (Scope scope : current.children) {
			if (scope.ref.equals(_tableObject)) {
				return scope;
			}
		}
		return null;
	}

	public void exitScope() {
		if (debug) {
			if (current.parent != null) {
				System.out.println("[X]" + current.id
						+ "->" + current.parent.id + "     "
						+ current.ref.getClass().toString());
			} else {
				System.out.println("[X]" + current.id + "->root");
			}
		}
		current = current.parent;
		if (current == null) {
			current = this;
		}
	}

	private void append(Scope _scope) {
		children.add(_scope);
		_scope.context = this.context;
		_scope.parent = current;
	}

	public Scope getCurrent() {
		return current;
	}


	public void addField(String field) {
		this.fields.add(field);
	}

	public void addFields(List<String> field) {
		this.fields.addAll(field);
	}

	public void addIndex(String index) {
		this.indices.add(index);
	}

	public void addMapping(String mapping) {
		this.mappings.add(mapping);
	}
}
