/*
 * Reads the gifts of the fortune gift lot that is open at a given time. The time is formatted with
 * a shared formatter and bound into one SQL statement that first picks a single lot and then lists
 * its gifts. Each row is mapped by column position into a FortuneGift.
 */
package com.cyvolio.niux.data.vipgame.dao.lottery;

import com.syriza.common.dao.BaseDaoImpl;
import com.cyvolio.niux.data.vipgame.vo.FortuneGift;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.jdbc.core.RowCallbackHandler;

public class FortuneGiftDaoImpl extends BaseDaoImpl implements
		FortuneGiftDao {
	
	/**
	 * SimpleDateFormat holds mutable state, so this shared instance is only used inside a
	 * synchronized block.
	 */
	private static DateFormat sdf_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * 查询指定某个时间段的，排名前size个的大转盘列表
	 * 1. 活动的开始时间小于date，结束时间大于date
	 * 2. 有效
	 * @param date
	 * @param size
	 * @return
	 */
	@Override
	public List<FortuneGift> getValidFortuneGifts(final Date date, final int size) {

		List<FortuneGift> resultList = new ArrayList<FortuneGift>();

		// A null time or a non-positive size returns an empty list without touching the database.
		if (date == null || size <= 0) {
			return resultList;
		}

		// The subquery keeps only the valid lot with the highest fortuneGiftLotId whose window
		// strictly contains the time, so gifts of overlapping lots never mix. Its valid gifts are
		// then sorted by fortunePoint ascending and cut to size: with eight valid gifts and size
		// 5, the five lowest-point gifts come back.
		String sql = "SELECT fortunegift.fortuneGiftId,fortunegift.fortuneGiftLotId,fortunegift.giftId,fortunegift.giftPic,fortunegift.fortunePoint,fortunegift.isValid,fortunegift.inputBy,fortunegift.inputTime,fortunegift.editBy,fortunegift.editTime FROM fortunegift JOIN \n" +
                "(SELECT * FROM fortunegiftlot \n"+          
                "WHERE beginTime < ? AND endTime > ? AND isValid = 1\n"+
                "ORDER BY fortuneGiftLotId DESC\n"+
                "LIMIT 1) AS fortunegiftlot ON fortunegift.fortuneGiftLotId = fortunegiftlot.fortuneGiftLotId\n"+
                "WHERE fortunegift.isValid = 1\n"+
                "ORDER BY fortunegift.fortunePoint \n"+
                "LIMIT ?";

		String curTime;
		synchronized (sdf_time) {
			curTime = sdf_time.format(date);
		}
		// Placeholder order is beginTime, endTime, then LIMIT, so both time slots take the same
		// string.
		Object[] args = { curTime, curTime, size };

		getJdbcTemplate().query(sql, args, new RowCallbackHandler() {

			@Override
			public void processRow(ResultSet resultSet) throws SQLException {
				// Columns are read by position and must follow the SELECT list order; columns 1,
				// 2, 3 and 5 are read as text and parsed, so they must hold numbers.
				FortuneGift fortuneGift = new FortuneGift();
				fortuneGift.setFortuneGiftId(Long.parseLong(resultSet
						.getString(1)));
				fortuneGift.setFortuneGiftLotId(Long.parseLong(resultSet
						.getString(2)));
				fortuneGift.setGiftId(Long.parseLong(resultSet.getString(3)));
				fortuneGift.setGiftPic(resultSet.getString(4));
				fortuneGift.setFortunePoint(Integer.parseInt(resultSet
						.getString(5)));
				fortuneGift.setIsValid(resultSet.getBoolean(6));
				fortuneGift.setInputBy(resultSet.getString(7));
				fortuneGift.setInputTime(resultSet.getString(8));
				fortuneGift.setEditBy(resultSet.getString(9));
				fortuneGift.setEditTime(resultSet.getString(10));
				resultList.add(fortuneGift);
			}
		});
		return resultList;
	}
}
