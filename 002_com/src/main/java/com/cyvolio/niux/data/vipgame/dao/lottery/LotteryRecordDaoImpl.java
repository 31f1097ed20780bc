/*
 * Assembles the lottery record query piece by piece and passes it, with its argument list, to the
 * inherited findBySql.
 */
package com.cyvolio.niux.data.vipgame.dao.lottery;

import com.syriza.common.dao.BaseDaoImpl;
import com.cyvolio.niux.data.vipgame.bo.lottery.dto.LotteryRecordDTO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class LotteryRecordDaoImpl extends BaseDaoImpl implements LotteryRecordDao {

	@Override
	public List<LotteryRecordDTO> getLotteryRecordByActNoAndGiftType(String actNo, String giftType, int max){
		// Records whose giftId is 1000 are always excluded, whatever the other filters.
		String sql = "select lotteryrecord.*, gift.productTotalPrice,  '' as userImgUrl, '' as province, '' as giftPicUrl "
			+" from gift join lotteryrecord on gift.giftId = lotteryrecord.giftId\n"
			+" where gift.giftId <> 1000 and lotteryrecord.actNo = ? ";
		List<Object> args = new ArrayList<Object>();
		args.add(actNo);
		// A null or empty giftType skips this filter; arguments must be added in placeholder
		// order: actNo, giftType if present, then max.
		if (StringUtils.isNotEmpty(giftType)) {
			sql += " and gift.giftType = ? ";
			args.add(giftType);
		}
		// Newest records come first, capped at max rows.
		sql += " order by recordTime desc limit ? ";
		args.add(max);
		
		return this.findBySql(LotteryRecordDTO.class, sql, args);
	}
	
	
}
