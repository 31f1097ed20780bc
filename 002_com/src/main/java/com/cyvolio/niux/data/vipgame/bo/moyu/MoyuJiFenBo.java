/*
 * Declares lookup, insert and update of MoyuJiFen records, an addJiFen call keyed by game, user,
 * role and score, and raw SQL with parameters.
 */
package com.cyvolio.niux.data.vipgame.bo.moyu;

import com.cyvolio.niux.data.vipgame.vo.moyu.MoyuJiFen;

import java.util.List;

public interface MoyuJiFenBo {
	public List<MoyuJiFen> find(MoyuJiFen moyuJiFen);
	public void insert(MoyuJiFen moyuJiFen);
	public void update(MoyuJiFen moyuJiFen);
	public MoyuJiFen addJiFen(String gameId, String userId, String roleId, Integer score, String actName);
	public void execute(String sql, List<Object> params);
}
