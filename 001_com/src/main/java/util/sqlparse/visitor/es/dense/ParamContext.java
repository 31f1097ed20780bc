/*
 * Wraps a raw parameter map as a typed view, and each accessor casts the value stored under one
 * fixed key. The constructor copies every entry of the given map, or none when it is null. The
 * nested contexts extend the same map with keys for one dense step: table, whole data, column or
 * row. Because every context is a map, one context can be built from another, as the dense classes
 * do when they run a column step inside a data step and copy the results back. A value of the
 * wrong type under a key fails only when its getter runs, with ClassCastException.
 */
package util.sqlparse.visitor.es.dense;

import bean.DataBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.sqlparse.visitor.es.memo.ApiResult;

public  class ParamContext extends HashMap{
	public ParamContext(Map params) {
		if(params != null) putAll(params);
	}
	public String dbType() {return (String) get("dbType");}
	public String url() {return (String) get("url");}
	public String uri() {return (String) get("uri");}	
	/**
	 * The statement body is read from the "sql" key.
	 */
	public String body() {return (String) get("sql");}	
	public String method() {return (String) get("method");}	
	public String  ipPort() {return (String) get("ip_port");}
	public DataBase database() {return (DataBase) get("_es_database");}
	public ApiResult getApi() {return (ApiResult) get("apiResult");}
	/**
	 * Dense steps read the reply text from "esResponseBytes", rewrite it, and store it back
	 * through setResponse, so later steps see the changed text.
	 */
	public String response() {return (String) get("esResponseBytes");}
	public void setResponse(String data) {put("esResponseBytes", data);}
	public static class TableDenseContext extends ParamContext{
		public TableDenseContext(Map params) {
			super(params);
		}
		public String  replaceNewTable()  {return (String) get("replaceNewTable");}
		public String  replaceTable()  {return (String) get("replaceTable");}
	}
	public static class DenseAllContext extends ParamContext{
		public DenseAllContext(Map params) {
			super(params);
		}
		public String  replaceSchema()  {return (String) get("replaceSchema");}
		public String  replaceTable()  {return (String) get("replaceTable");}
		public String  replaceColumn()  {return (String) get("replaceColumn");}
		public String  expression()  {return (String) get("expression");} 
	}
	public static class ColumnDenseContext extends ParamContext{
		public ColumnDenseContext(Map params) {
			super(params);
		}
		public String  replaceSchema()  {return (String) get("replaceSchema");}
		public String  replaceTable()  {return (String) get("replaceTable");}
		public String  replaceColumn()  {return (String) get("replaceColumn");}
		public String  expression()  {return (String) get("expression");} 
	}
	public static class RowDenseContext extends ParamContext{
		public RowDenseContext(Map params) {
			super(params);
		}
		public Map<String,List<String>> modifyTable()  {return (Map) get("modifyTable");}
		public Map<String, String> tableKeyWord() {return (Map) get("tableKeyWord");}
		public String  operateType()  {return (String) get("operateType");}
		public String  limit()  {return (String) get("limit");}
	}
}
