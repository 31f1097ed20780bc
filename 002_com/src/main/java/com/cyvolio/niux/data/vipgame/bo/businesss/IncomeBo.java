/*
 * Declares the same operations for Income records: paged find and count by filter object, id
 * lookup, insert, update, a raw SQL query and SQL execution with parameters.
 */
package com.cyvolio.niux.data.vipgame.bo.businesss;

import com.cyvolio.niux.data.vipgame.vo.business.Income;

import java.util.List;

public interface IncomeBo{

	public List<Income> find(Income paramObj,int start,int end);
	
	public int count(Income paramObj);
	
	public Income findById(Integer id);
	
	public void update(Income i);
	
	public List<Income> findSql(String sql);
	
	public void insert(Income i);
	
	public void execute(String sql, List<Object> param);
}
