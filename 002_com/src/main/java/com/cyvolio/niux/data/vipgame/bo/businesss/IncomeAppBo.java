/*
 * Declares paged find and count by filter object, lookup by integer id, insert, update, a raw SQL
 * query and SQL execution with a parameter list for IncomeApp records.
 */
package com.cyvolio.niux.data.vipgame.bo.businesss;

import com.cyvolio.niux.data.vipgame.vo.business.IncomeApp;

import java.util.List;

public interface IncomeAppBo{

	public List<IncomeApp> find(IncomeApp paramObj,int start,int end);
	
	public int count(IncomeApp paramObj);
	
	public IncomeApp findById(Integer id);
	
	public void update(IncomeApp i);
	
	public List<IncomeApp> findSql(String sql);
	
	public void insert(IncomeApp i);
	
	public void execute(String sql, List<Object> param);
}
