/*
 * Declares paged find and count driven by a ResponsiblePeople filter object, along with lookup by
 * integer id, insert, update and delete by id.
 */
package com.cyvolio.niux.data.vipgame.bo.businesss;

import com.cyvolio.niux.data.vipgame.vo.business.ResponsiblePeople;

import java.util.List;

public interface ResponsiblePeopleBo{

	public List<ResponsiblePeople> find(ResponsiblePeople paramObj,int start,int end);
	
	public int count(ResponsiblePeople paramObj);
	
	public ResponsiblePeople findById(Integer id);
	
	public void insert(ResponsiblePeople o);
	
	public void update(ResponsiblePeople o);
	
	public void delete(Integer id);
}
