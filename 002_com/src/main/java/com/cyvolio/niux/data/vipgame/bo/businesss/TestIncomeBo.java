/*
 * Declares a single paged find for TestIncome records, filtered by an example object.
 */
package com.cyvolio.niux.data.vipgame.bo.businesss;

import com.cyvolio.niux.data.vipgame.vo.business.TestIncome;

import java.util.List;

public interface TestIncomeBo{

	public List<TestIncome> find(TestIncome paramObj,int start,int end);
}
