/*
 * Declares one operation that inserts a MoyuJiFenHistory record.
 */
package com.cyvolio.niux.data.vipgame.bo.moyu;

import com.cyvolio.niux.data.vipgame.vo.moyu.MoyuJiFenHistory;

public interface MoyuJiFenHistoryBo {
	public void insert(MoyuJiFenHistory moyuJiFenHistory);
}
