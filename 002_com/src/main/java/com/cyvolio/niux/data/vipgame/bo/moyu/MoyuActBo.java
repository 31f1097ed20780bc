/*
 * Declares paged lookup, counting, insert and update of MoyuAct records. findInvalid has a
 * no-argument form and one that takes a Date.
 */
package com.cyvolio.niux.data.vipgame.bo.moyu;

import com.cyvolio.niux.data.vipgame.vo.moyu.MoyuAct;

import java.util.Date;
import java.util.List;

public interface MoyuActBo {
	public List<MoyuAct> find(MoyuAct moyuAct, int start, int pageSize);
	public MoyuAct findById(String actId);
	public void insert(MoyuAct act);
	public void update(MoyuAct act);
	public int count(MoyuAct act);
	
	public MoyuAct findInvalid();
	
	public MoyuAct findInvalid(Date another);
}
