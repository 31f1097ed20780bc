/*
 * Declares three member statistics queries, each filtered by game id, a minDate to maxDate string
 * range and a user class, returning an integer map, a Spring SqlRowSet or an int count.
 */
package com.cyvolio.niux.data.vipgame.dao.vic;

import java.util.Map;

import org.springframework.jdbc.support.rowset.SqlRowSet;

public interface CustomerDao{
	//流失的VIP会员按照月卡VIP等级分组统计
	public Map<Integer,Integer> getVipGradeGroupByLost(Integer monthGrade, String gameId, String minDate, String maxDate,String userClass);
	//流失的付费会员数量按照月卡VIP等级分组统计
	public SqlRowSet getLostPayGroupByLost(Integer monthGrade,String gameId, String minDate, String maxDate,String userClass);
	//15天内的高级VIP会员数量
	public int countHightVipGradeWithin15Days(String gameId,String minDate,String maxDate,String userClass);
}
