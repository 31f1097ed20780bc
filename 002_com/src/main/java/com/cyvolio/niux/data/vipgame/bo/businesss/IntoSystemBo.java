/*
 * Declares paged find and count by filter object, plus lookup, insert, update and delete by
 * integer id, for IntoSystem records.
 */
package com.cyvolio.niux.data.vipgame.bo.businesss;

import com.cyvolio.niux.data.vipgame.vo.business.IntoSystem;

import java.util.List;

public interface IntoSystemBo{

	public List<IntoSystem> find(IntoSystem paramObj, int start, int end);
	
	public int count(IntoSystem paramObj);
	
	public IntoSystem findById(Integer id);
	
	public void insert(IntoSystem o);
	
	public void update(IntoSystem o);
	
	public void delete(Integer id);
}
