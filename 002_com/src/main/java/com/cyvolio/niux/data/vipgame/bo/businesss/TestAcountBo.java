/*
 * Declares paged find and count by filter object, plus lookup, insert, update and delete by
 * integer id, for TestAcount records.
 */
package com.cyvolio.niux.data.vipgame.bo.businesss;

import com.cyvolio.niux.data.vipgame.vo.business.TestAcount;

import java.util.List;

public interface TestAcountBo{

	public List<TestAcount> find(TestAcount paramObj,int start,int end);
	
	public int count(TestAcount paramObj);
	
	public TestAcount findById(Integer id);
	
	public void insert(TestAcount ta);
	
	public void update(TestAcount ta);
	
	public void delete(Integer id);
}
