/*
 * Rewrites a parsed SQL statement to add a row filter and an optional row cap, then stores the
 * resulting SQL text in the shared params map. The constructor reads the table pattern, column and
 * excluded value from params. perform first caps SELECT statements with the configured limit, then
 * returns early unless params' operateType matches the statement type. For each table whose atom
 * name matches the pattern, each distinct table-source reference is routed by statement type to a
 * handler. The handler finds the enclosing SELECT or DML node and appends alias.column <> 'value'
 * to its conditions, and the caller reads isMatched and newSql back from params.
 */
package util.sqlparse.visitor.spark.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLLimit;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOpExpr;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOperator;
import com.alibaba.druid.sql.ast.expr.SQLCharExpr;
import com.alibaba.druid.sql.ast.expr.SQLIntegerExpr;
import com.alibaba.druid.sql.ast.expr.SQLPropertyExpr;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLReplaceStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.ast.statement.SQLSelectQuery;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.bean.StatementType;
import util.sqlparse.visitor.common.bean.TableInfo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.common.utils.UnionWhere;

public class RowVisitController {

	/**
	 * The three filter settings come from the first entry of each params map, so only one table
	 * pattern, one column and one value apply per instance.
	 */
	private final String tableRegex, column, value;
	
	private final SQLResult result;
	private final Map params;
	
	/**
	 * Row cap as text; null or blank means no LIMIT is applied.
	 */
	private String limit;
	
	public RowVisitController(SQLResult result, Map params) {
		this.result = result;
		this.params = params;
		
		// Both maps must be non-empty or iterator().next() throws NoSuchElementException; with
		// several entries, which one is used depends on the map's iteration order.
		Map<String, List<String>> modifyTable = (Map<String, List<String>>) params.get("modifyTable");
		Map<String, String> tableKeyWord = (Map<String, String>) params.get("tableKeyWord");
		limit = (String) params.get("limit"); 
		
		tableRegex = tableKeyWord.keySet().iterator().next();
		column = tableKeyWord.values().iterator().next();
		// Only the first string of the first list in modifyTable is used as the value.
		value = modifyTable.values().iterator().next().get(0);
	}
	
	public void perform() {
		// The limit is applied before the operateType check, so a SELECT statement object is
		// capped even when the check fails, though newSql is then not written.
		limitStatement();
		
		// Returning here leaves newSql and isMatched untouched in params.
		if (!checkRowVisit()) return;
		
		SQLStatement statement = this.result.statement;
		
		Pattern pattern;
		if (this.result.isCaseSensitive) {
			// The atom name must have a qualifier before the table, optionally backquoted: with
			// tableRegex orders, "db.`orders`" and "db.orders" match but a bare "orders" does not.
			// tableRegex is used as a regex, not as literal text.
			pattern = Pattern.compile(".*\\.`?" + tableRegex + "`?");
		} else {
			pattern = Pattern.compile(".*\\.`?" + tableRegex + "`?", Pattern.CASE_INSENSITIVE);
		}
		
		List<TableInfo> tables = this.result.tables;
		// Tracks references already rewritten, so a table source listed under more than one
		// matching table gets only one predicate.
		Set<SQLObject> parsed = new HashSet<SQLObject>();
		
		for (TableInfo table : tables) {
			String atomName = table.getAtomName();

			if (!pattern.matcher(atomName).matches()) continue;
			List<TableMemo> memos = table.getMemos();
			
			for (TableMemo memo : memos) {
				SQLObject ref = memo.ref;
				if (parsed.contains(ref)) continue;
	
				if (!(ref instanceof SQLTableSource)) continue;
				// Set before the switch and reset to false only for statement types without a
				// handler.
				params.put("isMatched", "true");
				
				switch (this.result.statementType) {
				case select:
					select(ref, table);
					break;
				case insert:
					insert(ref, table);
					break;
				case update:
					update(ref, table);
					break;
				case replace:
					replace(ref, table);
					break;
				case delete:
					delete(ref, table);
					break;
				default:
					params.put("isMatched", "false");
				}
				
				parsed.add(ref);
			}
		}
		
		// Written on every run that passes the check, whether or not any table matched.
		params.put("newSql", statement.toString());
						
	}
	
	private void limitStatement() {
		boolean needLimit = (limit != null && limit.trim().length() != 0);
		
		if (needLimit && this.result.statement instanceof SQLSelectStatement) {
			SQLSelectStatement statement = (SQLSelectStatement) this.result.statement;
			setLimit(statement.getSelect(), limit.trim()); 
		}
	}
	
	/**
	 * Reuses an existing LIMIT, looking first on the select and then on its query block. A new
	 * SQLLimit is attached only when neither has one. Integer.parseInt throws on non-numeric
	 * text.
	 */
	private void setLimit(SQLSelect select, String limit) {
		if (select == null || limit == null) return;
		
		SQLLimit limits = select.getLimit();
		
		if (limits == null) {
			SQLSelectQuery query = select.getQuery();
			if (query instanceof SQLSelectQueryBlock) {
				SQLSelectQueryBlock block = (SQLSelectQueryBlock) query;
				limits = block.getLimit();
			}
			
			// A fresh LIMIT is created and attached to the select only when neither the select nor
			// its query block carries one.
			if (limits == null) {
				limits = new SQLLimit();
				select.setLimit(limits);
			}
		}
		
		SQLExpr rowCount = limits.getRowCount();
		
		if (rowCount == null) {
			limits.setRowCount(Integer.parseInt(limit));
		} else {
			// A row count that is not an integer literal, such as a placeholder, is left
			// unchanged.
			if (rowCount instanceof SQLIntegerExpr) {
				SQLIntegerExpr c = (SQLIntegerExpr) rowCount;
				// Keeps the smaller cap: an existing LIMIT 50 with limit "100" stays 50, with "10"
				// it becomes 10.
				int row = Math.min(Integer.parseInt(limit), ((Integer) c.getValue()).intValue());
				limits.setRowCount(row);
			}
		}
	}
	
	private void select(SQLObject ref, TableInfo table) {
		SQLExprTableSource tableSource = (SQLExprTableSource) ref;
		String alias = tableSource.getAlias();
		
		// Without an alias the predicate is qualified with the table's name instead.
		if (alias == null)  {
			alias = table.getTable().name;
		}

        // For SELECT only an enclosing SQLSelect can be found, so the filter goes into the nearest
        // query holding the table, which may be a subquery.
        SQLObject body = getStmtBody(StatementType.select, tableSource);
        
        if (body != null) {
        	SQLSelect select = (SQLSelect) body;
        	replaceSelect(select, alias);
        }
	}
	
	private void insert(SQLObject ref, TableInfo table) {
		SQLExprTableSource tableSource = (SQLExprTableSource) ref;
		String alias = tableSource.getAlias();
		
		if (alias == null) {
			alias = table.getTable().name;
		}

		SQLObject body = getStmtBody(StatementType.insert, tableSource);
		
		// An INSERT is filtered only when the table sits inside a SELECT, such as the source of
		// INSERT ... SELECT; when the INSERT statement itself is returned, nothing is changed.
		if (body != null && body instanceof SQLSelect) {
			SQLSelect select = (SQLSelect) body;
			replaceSelect(select, alias);
		}
	}
	
	private void update(SQLObject ref, TableInfo table) {
		SQLExprTableSource tableSource = (SQLExprTableSource) ref;
		String alias = tableSource.getAlias();
		
		if (alias == null) {
			alias = table.getTable().name;
		}

		SQLObject body = getStmtBody(StatementType.update, tableSource);
		
		if (body != null) {
			// A table read in a subquery of the UPDATE gets the filter on that subquery; the
			// target table gets it on the UPDATE's own WHERE.
			if (body instanceof SQLSelect) {
				SQLSelect select = (SQLSelect) body;
				replaceSelect(select, alias);
			} else if (body instanceof SQLUpdateStatement) {
				SQLUpdateStatement updateStmt = (SQLUpdateStatement) body;
				SQLExpr expr = createBinaryExpr(alias);
				// The existing WHERE is passed to UnionWhere.group before the predicate is
				// appended with addWhere.
				UnionWhere.group(updateStmt.getWhere());
				updateStmt.addWhere(expr);
			}
		}
	}
	
	private void replace(SQLObject ref, TableInfo table) {
		SQLExprTableSource tableSource = (SQLExprTableSource) ref;
		String alias = tableSource.getAlias();
		
		if (alias == null) {
			alias = table.getTable().name;
		}

		SQLObject body = getStmtBody(StatementType.replace, tableSource);
		
		// As with insert, only tables inside a SELECT are filtered; a returned REPLACE statement
		// is left unchanged.
		if (body != null && body instanceof SQLSelect) {
			SQLSelect select = (SQLSelect) body;
			replaceSelect(select, alias);
		}
	}
	
	private void delete(SQLObject ref, TableInfo table) {
		SQLExprTableSource tableSource = (SQLExprTableSource) ref;
		String alias = tableSource.getAlias();
		
		if (alias == null) {
			alias = table.getTable().name;
		}

		SQLObject body = getStmtBody(StatementType.delete, tableSource);
		
		if (body != null) {
			// Mirrors update: subquery tables are filtered in their SELECT, the DELETE target in
			// the DELETE's WHERE.
			if (body instanceof SQLSelect) {
				SQLSelect select = (SQLSelect) body;
				replaceSelect(select, alias);
			} else if (body instanceof SQLDeleteStatement) {
				SQLDeleteStatement stmt = (SQLDeleteStatement) body;
				SQLExpr expr = createBinaryExpr(alias);
				UnionWhere.group(stmt.getWhere());
				stmt.addWhere(expr);
			}
		}
	}
	
	private void replaceSelect(SQLSelect select, String alias) {
		SQLExpr expr = createBinaryExpr(alias);
		UnionWhere.addWhere(select, expr, alias);
	}
	
	/**
	 * Builds alias.column <> 'value': LessThanOrGreater is the <> operator and the value is always
	 * a quoted string literal. A fresh node is built per call, so each rewritten query owns its
	 * own predicate.
	 */
	private SQLExpr createBinaryExpr(String alias) {
		SQLPropertyExpr left = new SQLPropertyExpr();
    	left.setName(this.column);
    	left.setOwner(alias);
    	
    	SQLCharExpr right = new SQLCharExpr();
    	right.setText(this.value);
    	
    	SQLBinaryOpExpr expr = new SQLBinaryOpExpr();
    	expr.setOperator(SQLBinaryOperator.LessThanOrGreater);
    	expr.setLeft(left);
    	expr.setRight(right);
    	
    	return expr;
	}
	
	private SQLObject getStmtBody(StatementType stmtType, SQLTableSource tableSource) {
        // Walks up from the table source; the first SQLSelect ancestor wins for every statement
        // type, so a table in a subquery binds to that subquery, not to the outer DML statement.
        SQLObject cursor = tableSource.getParent();
        
        while (cursor != null) {
            if (cursor instanceof SQLSelect) {
            	return cursor;
            }
            
            if (stmtType == StatementType.insert) {
            	if (cursor instanceof SQLInsertStatement) {
            		return cursor;
            	}
            	
            } else if (stmtType == StatementType.update) {
            	if (cursor instanceof SQLUpdateStatement) {
            		return cursor;
            	}
            	
            } else if (stmtType == StatementType.replace) {
            	if (cursor instanceof SQLReplaceStatement) {
            		return cursor;
            	}
            	
            } else if (stmtType == StatementType.delete) {
            	if (cursor instanceof SQLDeleteStatement) {
            		return cursor;
            	}
            } 
            
            cursor = cursor.getParent();
        }
        
        // Null when no suitable ancestor exists; callers then leave the statement unchanged.
        return null;
    }
	
	/**
	 * The row filter is applied only when operateType in params names the same statement type,
	 * compared case-insensitively; a null operateType fails every case.
	 */
	private boolean checkRowVisit() {
		String operateType = (String) params.get("operateType");
		
		switch (this.result.statementType) {
		case select:
			if (!"select".equalsIgnoreCase(operateType)) return false; 
			break;
		case insert:
			if (!"insert".equalsIgnoreCase(operateType)) return false;
			break;
		case update:
			if (!"update".equalsIgnoreCase(operateType)) return false;
			break;
		case replace:
			if (!"replace".equalsIgnoreCase(operateType)) return false;
			break;
		case delete:
			if (!"delete".equalsIgnoreCase(operateType)) return false;
			break;
		default:
			// Statement types other than the five handled are never rewritten.
			return false;
		}
		
		return true;
	}
}
