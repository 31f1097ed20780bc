/*
 * Builds a select count(*) statement for an annotated object's table plus DaoUtil's where clause;
 * paramsList, created by its initializer before the constructor body runs, is handed to
 * createWhere to collect the bound values.
 */
package com.syriza.common.dao.presql;

import com.syriza.common.dao.util.DaoUtil;

import java.util.ArrayList;
import java.util.List;

public class CountSelect {

	private String preSql;
	//做为参数传递
	private List<Object>paramsList = new ArrayList<Object>();
	
	public CountSelect(Object obj){
		StringBuilder sb = new StringBuilder();
		
		sb.append("select count(*) from ").append(DaoUtil.getTableName(obj.getClass()))
		  .append(DaoUtil.createWhere(obj,paramsList));
		preSql = sb.toString();
	}
	
	public String getPreSql() {
		return preSql;
	}

	public List<Object> getParamsList() {
		return paramsList;
	}

}
