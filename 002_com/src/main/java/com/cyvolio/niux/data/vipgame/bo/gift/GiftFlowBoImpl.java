/*
 * Runs one fixed SQL query through the injected BaseDao and maps the rows to GiftFlow. It keeps
 * only rows whose flowStatus is 'F' or 'W' and whose giftId is not 1000.
 */
package com.cyvolio.niux.data.vipgame.bo.gift;

import com.syriza.common.dao.BaseDao;
import com.cyvolio.niux.data.vipgame.vo.gift.GiftFlow;

import java.util.List;

import javax.annotation.Resource;

public class GiftFlowBoImpl implements GiftFlowBo {

	@Resource(name="BaseDao")
	private BaseDao baseDao;
	
	@Override
	public List<GiftFlow> getAllFailedGiftFlow() {
		String sql="select * from giftflow where flowStatus in ('F','W') and giftId != 1000 ";
		return baseDao.findBySql(GiftFlow.class, sql);
	}
}
