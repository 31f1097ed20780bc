/*
 * Declares paged lookup, insert and update of MoyuExchange records, plus a status update that
 * takes only a status string.
 */
package com.cyvolio.niux.data.vipgame.bo.moyu;

import com.cyvolio.niux.data.vipgame.vo.moyu.MoyuExchange;

import java.util.List;

public interface MoyuExchangeBo {
	public List<MoyuExchange> find(MoyuExchange moyuExchange, int start, int pageSize);
	public void insert(MoyuExchange moyuExchange);
	public void update(MoyuExchange moyuExchange);
	public void updateStatus(String status);
}
