/*
 * Uses the Druid SQL parser to pull column and table information out of SQL text for several
 * database dialects. execute parses a string into statements, runs a schema statistics visitor
 * over each one and gathers all the columns the visitors report; getColumns is execute fixed to
 * MySQL. getTableName parses the same way but picks a dialect-specific visitor by hand, returning
 * the first table name recorded or an empty string. Both map the type names gauss and sql server
 * to Druid's gaussdb and sqlserver before parsing, and a static block creates a Kingbase SQLParser
 * once when the class loads.
 */
package com.calrovo.masking.tools;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2SchemaStatVisitor;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussSchemaStatVisitor;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPSchemaStatVisitor;
import com.alibaba.druid.sql.dialect.kingbase.visitor.KingbaseSchemaStatVisitor;
import com.alibaba.druid.sql.dialect.mariadb.visitor.MariadbSchemaStatVisitor;
import com.alibaba.druid.sql.dialect.mysql.visitor.MySqlSchemaStatVisitor;
import com.alibaba.druid.sql.dialect.oracle.visitor.OracleSchemaStatVisitor;
import com.alibaba.druid.sql.dialect.postgresql.visitor.PGSchemaStatVisitor;
import com.alibaba.druid.sql.dialect.sqlserver.visitor.SQLServerSchemaStatVisitor;
import com.alibaba.druid.sql.visitor.SchemaStatVisitor;
import com.alibaba.druid.stat.TableStat;
import com.alibaba.druid.util.JdbcConstants;

import util.SqlUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SqlParseTool {
	
	static {
		// Kingbase's parser registers itself when its SQLParser loads; getTableName parses before that.
		new util.sqlparse.visitor.kingbase.SQLParser();
	}
	
	/**
	 * Assumes MySQL syntax. SQL that Druid cannot parse as MySQL makes the parser's exception
	 * reach the caller.
	 */
	public static Collection<TableStat.Column> getColumns( String sql ) {
		String dbType = JdbcConstants.MYSQL.toString();
		Collection<TableStat.Column> tablefieldList = execute(dbType, sql);
		
		return tablefieldList;
	}
	
	
	/**
	 * Columns from every statement are appended, in statement order, to one list. A string holding
	 * several statements therefore yields one combined collection, and a column used in two
	 * statements appears once for each.
	 */
	public static Collection<TableStat.Column> execute(String dbType, String sql) {
		Collection<TableStat.Column> ret=new ArrayList<TableStat.Column>();
		
		SQLUtils.format(sql,dbType);
		
		// Druid names Gauss gaussdb and SQL Server sqlserver.
		String druidDbType = "gauss".equals(dbType) ? "gaussdb" : "sql server".equals(dbType) ? "sqlserver" : dbType;
		List<SQLStatement> stmtList = SQLUtils.parseStatements(sql, druidDbType);

		// Each statement gets its own visitor, so the getColumns call below returns only that
		// statement's columns before they are appended to ret.
		for( int i=0; i<stmtList.size(); i++ ) {
			// 每个表达式
			SQLStatement stmt = stmtList.get(i);
			
			// The visitor follows the same dbType used for parsing.
			SchemaStatVisitor visitor = SQLUtils.createSchemaStatVisitor(DbType.of(druidDbType));
			
			// visitor是一个Statement的访问器
			stmt.accept( visitor );
			for(TableStat.Column c:visitor.getGroupByColumns()) {
			}
			
			Map<TableStat.Name, TableStat> tabmap = visitor.getTables();
			for(TableStat.Name name : tabmap.keySet()) {
			}
			
			// getColumns holds every column the visitor recorded, including columns used only in a
			// WHERE clause, such as username in the sample query in main.
			ret.addAll(visitor.getColumns());
		}
		
		return ret;
	}
	
	
	/**
	 * The parser name is mapped, but the visitor branches test the unmapped dbType, so they match
	 * gauss and sql server as given. Any exception while parsing or visiting returns an empty
	 * string, and so does a dbType with no branch.
	 */
	public static String getTableName(String dbType, String sql) {
		String ret="";
		try {
		// Druid names Gauss gaussdb and SQL Server sqlserver.
		List<SQLStatement> stmtList = SQLUtils.parseStatements(sql, "gauss".equals(dbType) ? "gaussdb" : "sql server".equals(dbType) ? "sqlserver" : dbType);

		// The loop returns on the first statement whose visitor has recorded any table. It moves
		// on to the next statement only when the current one has none.
		for( int i=0; i<stmtList.size(); i++ ) {
			// 每个表达式
			SQLStatement stmt = stmtList.get(i);
			
			SchemaStatVisitor visitor=null;

			// 根据数据库类型构造构造不同类型的SchemaStatVisitor
		    if ("oracle".equals(dbType)) {
		        visitor = new OracleSchemaStatVisitor();
		        // visitor是一个Statement的访问器
		        stmt.accept(visitor);
		    }
		    //sqlserver
		    else if ("sql server".equals(dbType)) {
		        visitor = new SQLServerSchemaStatVisitor();
		        stmt.accept(visitor);		    	
		    } 
		    //GreenPlum
		    else if ("greenplum".equals(dbType)) {
		        visitor = new GPSchemaStatVisitor();
		        stmt.accept(visitor);
		    	
		    } 
		    //DM
		    else if ("dm".equals(dbType)) {
		        // dm is handled with the PostgreSQL visitor, the same one the postgresql branch
		        // uses.
		        visitor = new PGSchemaStatVisitor();
		        stmt.accept(visitor);
		    } 		    
		    //db2
		    else if ("db2".equals(dbType)) {
		        visitor = new DB2SchemaStatVisitor();
		        stmt.accept(visitor);
		    }
		    //kingbase
		    else if ("kingbase".equals(dbType)) {
		        visitor = new KingbaseSchemaStatVisitor();
		        stmt.accept(visitor);
		    }
		    //mysql
		    else if ("mysql".equals(dbType)) {
		        visitor = new MySqlSchemaStatVisitor();
		        stmt.accept(visitor);
		    }
		    //postgresql
		    else if ("postgresql".equals(dbType)) {
		        visitor = new PGSchemaStatVisitor();
		        stmt.accept(visitor);
		    }
		    //华为数据库
		    else if ("gauss".equals(dbType)) {
		        visitor = new GaussSchemaStatVisitor();
		        stmt.accept(visitor);
		    } 
		    //mariadb
		    else if ("mariadb".equals(dbType)) {
		        visitor = new MariadbSchemaStatVisitor();
		        stmt.accept(visitor);
		    }
		    
		    Map<TableStat.Name, TableStat> tabmap = visitor.getTables();
		    
		    // The name returned is the first key in the map's iteration order, in the form
		    // Name.toString gives it.
		    Iterator it = tabmap.keySet().iterator();
		    if(it.hasNext()) {
		    	TableStat.Name name=(TableStat.Name)it.next();
		    	return name.toString();
		    }
		}
		}catch(Exception e) {
			return "";
		}
		// Reached only when no statement yields a table, for example when the statement list is
		// empty. It returns the empty string set at the start.
		return ret;
	}
	
	
	public static void main(String arg[]) {
		String sql="select this_.tid as tid1_38_0_, this_.flag as flag2_38_0_, this_.note as note3_38_0_, this_.chpwdflg as chpwdflg4_38_0_, this_.createtime as createti5_38_0_, this_.editPasswordTime as editPass6_38_0_, this_.ipaddress as ipaddres7_38_0_, this_.isenable as isenable8_38_0_, this_.limitnum as limitnum9_38_0_, this_.password as passwor10_38_0_, this_.truename as truenam11_38_0_, this_.username as usernam12_38_0_ from T_BASE_USER this_ where this_.username='admin'";
		String dbType = JdbcConstants.MYSQL.toString();
		
		// Parses the sample query, whose table carries the alias this_, as MySQL through execute.
		execute(dbType,sql);
	}
	
}
