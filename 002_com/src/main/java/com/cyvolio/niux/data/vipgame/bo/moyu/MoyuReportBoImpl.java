/*
 * Fills three report tables by running fixed INSERT ... SELECT statements through the injected
 * BaseDao, one statement set per public method. The day and detail reports cover the previous
 * calendar day, from yesterday's midnight up to today's midnight by the database clock. The total
 * report covers every exchange with status 1 ever recorded. The day and detail statements only
 * insert, without checking for rows from an earlier run, while the total report empties its table
 * first. setBaseDao must be called before any exec method, since each one goes straight to
 * baseDao.
 */
package com.cyvolio.niux.data.vipgame.bo.moyu;

import com.syriza.common.dao.BaseDao;

import java.util.ArrayList;

/**
 * The seven giftN columns in the day and total reports line up with seven fixed giftno codes, and
 * the detail report maps the same codes to text labels. All three statements must change together
 * if a code is added or renamed.
 */
public class MoyuReportBoImpl implements MoyuReportBo {
	
	/**
	 * Shared by all three exec methods; while it is unset, each of them fails with a
	 * NullPointerException.
	 */
	private BaseDao baseDao;

	public BaseDao getBaseDao() {
		return baseDao;
	}

	public void setBaseDao(BaseDao baseDao) {
		this.baseDao = baseDao;
	}
	
	/**
	 * 汇总sql
	 */
	private final static String TOTAL_SQL = "INSERT INTO mytotalreport ("
			+ "   actno,"
			+ "   usernum,"
			+ "   money,"
			+ "   gift1,"
			+ "   gift2,"
			+ "   gift3,"
			+ "   gift4,"
			+ "   gift5,"
			+ "   gift6,"
			+ "   gift7"
			+ " ) "
			+ " SELECT "
			+ "   j.actno actno,"
			+ "   COUNT(DISTINCT j.userid) AS usernum,"
			+ "   SUM(j.rechargeMoney) AS money,"
			+ "   IFNULL(SUM(exchange.gift1), 0) AS gift1,"
			+ "   IFNULL(SUM(exchange.gift2), 0) AS gift2,"
			+ "   IFNULL(SUM(exchange.gift3), 0) AS gift3,"
			+ "   IFNULL(SUM(exchange.gift4), 0) AS gift4,"
			+ "   IFNULL(SUM(exchange.gift5), 0) AS gift5,"
			+ "   IFNULL(SUM(exchange.gift6), 0) AS gift6,"
			+ "   IFNULL(SUM(exchange.gift7), 0) AS gift7"
			+ "  FROM "
			+ "  myjifen j,"
			+ "   (SELECT "
			+ "     t.jifenid AS jifenid,"
			+ "     SUM(t.gift1) AS gift1,"
			+ "     SUM(t.gift2) AS gift2,"
			+ "     SUM(t.gift3) AS gift3,"
			+ "     SUM(t.gift4) AS gift4,"
			+ "     SUM(t.gift5) AS gift5,"
			+ "     SUM(t.gift6) AS gift6,"
			+ "     SUM(t.gift7) AS gift7"
			+ "    FROM "
			+ "    (SELECT "
			+ "       jifenid,"
			+ "       CASE "
			+ "        giftno "
			+ "         WHEN '1501417' "
			+ "         THEN 1 "
			+ "         ELSE 0 "
			+ "       END AS gift1,"
			+ "       CASE "
			+ "        giftno "
			+ "         WHEN '1501416' "
			+ "         THEN 1 "
			+ "         ELSE 0 "
			+ "       END AS gift2,"
			+ "       CASE "
			+ "        giftno "
			+ "         WHEN '1501411' "
			+ "         THEN 1 "
			+ "         ELSE 0 "
			+ "       END AS gift3,"
			+ "       CASE "
			+ "        giftno "
			+ "         WHEN '1501412' "
			+ "         THEN 1 "
			+ "         ELSE 0 "
			+ "       END AS gift4,"
			+ "       CASE "
			+ "        giftno "
			+ "         WHEN '1501413' "
			+ "         THEN 1 "
			+ "         ELSE 0 "
			+ "       END AS gift5,"
			+ "       CASE "
			+ "        giftno "
			+ "         WHEN '1501414' "
			+ "         THEN 1 "
			+ "         ELSE 0 "
			+ "       END AS gift6,"
			+ "       CASE "
			+ "        giftno "
			+ "         WHEN '1501415' "
			+ "         THEN 1 "
			+ "         ELSE 0 "
			+ "       END AS 'gift7'"
			+ "      FROM "
			+ "      myexchange "
			+ "     WHERE STATUS = 1) AS t "
			+ "   GROUP BY t.jifenid"
			+ ") exchange "
			+ " WHERE j.jifenid = exchange.jifenid "
			+ " GROUP BY j.actno";
	
	/**
	 * 每天统计数据
	 */
	private final static String DAY_SQL = "INSERT INTO mydayreport ("
			+ "   reporttime,"
			+ "   actno,"
			+ "   usernum,"
			+ "   money,"
			+ "   gift1,"
			+ "   gift2,"
			+ "   gift3,"
			+ "   gift4,"
			+ "   gift5,"
			+ "   gift6,"
			+ "   gift7"
			+ " ) "
			+ " SELECT "
			+ "   DATE_FORMAT(SUBDATE(NOW(), 1), '%Y-%m-%d') TIME,"
			+ "   j.actno actno,"
			+ "   COUNT(DISTINCT j.userid) AS usernum,"
			+ "   SUM(t.money) money,"
			+ "   SUM(t.gift1) AS gift1,"
			+ "   SUM(t.gift2) AS gift2,"
			+ "   SUM(t.gift3) AS gift3,"
			+ "   SUM(t.gift4) AS gift4,"
			+ "   SUM(t.gift5) AS gift5,"
			+ "   SUM(t.gift6) AS gift6,"
			+ "   SUM(t.gift7) AS gift7"
			+ "  FROM "
			+ "  (SELECT "
			+ "     exchange.*,"
			+ "     IFNULL(h.num, 0) money"
			+ "    FROM "
			+ "    (SELECT "
			+ "       t.jifenid AS jifenid,"
			+ "       SUM(t.gift1) AS gift1,"
			+ "       SUM(t.gift2) AS gift2,"
			+ "       SUM(t.gift3) AS gift3,"
			+ "       SUM(t.gift4) AS gift4,"
			+ "       SUM(t.gift5) AS gift5,"
			+ "       SUM(t.gift6) AS gift6,"
			+ "       SUM(t.gift7) AS gift7"
			+ "      FROM "
			+ "      (SELECT "
			+ "         jifenid,"
			+ "         CASE "
			+ "          giftno "
			+ "           WHEN '1501417' "
			+ "           THEN 1 "
			+ "           ELSE 0 "
			+ "         END AS 'gift1',"
			+ "         CASE "
			+ "          giftno "
			+ "           WHEN '1501416' "
			+ "           THEN 1 "
			+ "           ELSE 0 "
			+ "         END AS 'gift2',"
			+ "         CASE "
			+ "          giftno "
			+ "           WHEN '1501411' "
			+ "           THEN 1 "
			+ "           ELSE 0 "
			+ "         END AS 'gift3',"
			+ "         CASE "
			+ "          giftno "
			+ "           WHEN '1501412' "
			+ "           THEN 1 "
			+ "           ELSE 0 "
			+ "         END AS 'gift4',"
			+ "         CASE "
			+ "          giftno "
			+ "           WHEN '1501413' "
			+ "           THEN 1 "
			+ "           ELSE 0 "
			+ "         END AS 'gift5',"
			+ "         CASE "
			+ "          giftno "
			+ "           WHEN '1501414' "
			+ "           THEN 1 "
			+ "           ELSE 0 "
			+ "         END AS 'gift6',"
			+ "         CASE "
			+ "          giftno "
			+ "           WHEN '1501415' "
			+ "           THEN 1 "
			+ "           ELSE 0 "
			+ "         END AS 'gift7'"
			+ "        FROM "
			+ "        myexchange "
			+ "       WHERE exchangetime >= CONCAT( "
			+ "          DATE_FORMAT(SUBDATE(NOW(), 1), '%Y-%m-%d'), "
			+ "          ' 00:00:00' "
			+ "        ) "
			+ "         AND exchangetime < CONCAT( "
			+ "          DATE_FORMAT(NOW(), '%Y-%m-%d'), "
			+ "          ' 00:00:00' "
			+ "        ) "
			+ "         AND STATUS = 1) AS t "
			+ "     GROUP BY t.jifenid) exchange "
			+ "     LEFT JOIN "
			+ "       (SELECT "
			+ "         jifenid,"
			+ "         SUM(thisjifennum) num"
			+ "        FROM "
			+ "        myjifenhistory "
			+ "       WHERE recordtime >= CONCAT( "
			+ "          DATE_FORMAT(SUBDATE(NOW(), 1), '%Y-%m-%d'), "
			+ "          ' 00:00:00' "
			+ "        ) "
			+ "         AND recordtime < CONCAT( "
			+ "          DATE_FORMAT(NOW(), '%Y-%m-%d'), "
			+ "          ' 00:00:00' "
			+ "        ) "
			+ "         AND thisjifennum > 0"
			+ "        GROUP BY jifenid) h "
			+ "       ON exchange.jifenid = h.jifenid) t, "
			+ "  myjifen j "
			+ " WHERE t.jifenid = j.jifenid "
			+ " GROUP BY j.actno ";
	
	/**
	 * 每日礼包兑换明细
	 */
	private final static String DETAIL_SQL = "INSERT INTO mydetailreport ("
			+ "   reporttime,"
			+ "   actno,"
			+ "   username,"
			+ "   servername,"
			+ "   LEVEL,"
			+ "   gift"
			+ " ) "
			+ " (SELECT "
			+ "   DATE_FORMAT(SUBDATE(NOW(), 1), '%Y-%m-%d') reporttime,"
			+ "   j.actno,"
			+ "   j.username,"
			+ "   s.areaname,"
			+ "   j.levelnum,"
			+ "   g.gift"
			+ "  FROM "
			+ "  myjifen j,"
			+ "   (SELECT "
			+ "     t.jifenid jifenid,"
			+ "     GROUP_CONCAT(t.gift) gift"
			+ "    FROM "
			+ "    (SELECT "
			+ "       jifenid,"
			+ "       CASE "
			+ "        giftno "
			+ "         WHEN '1501417' "
			+ "         THEN '暗夜魔晶礼包' "
			+ "         WHEN '1501416' "
			+ "         THEN '勇者特权礼包' "
			+ "         WHEN '1501411' "
			+ "         THEN '135新魔石' "
			+ "         WHEN '1501412' "
			+ "         THEN '405点新魔石' "
			+ "         WHEN '1501413' "
			+ "         THEN '1650点新魔石' "
			+ "         WHEN '1501414' "
			+ "         THEN '4140点新魔石' "
			+ "         WHEN '1501415' "
			+ "         THEN '8280点新魔石' "
			+ "       END AS gift"
			+ "      FROM "
			+ "      myexchange "
			+ "     WHERE exchangetime >= CONCAT( "
			+ "        DATE_FORMAT(SUBDATE(NOW(), 1), '%Y-%m-%d'), "
			+ "        ' 00:00:00' "
			+ "      ) "
			+ "       AND exchangetime < CONCAT( "
			+ "        DATE_FORMAT(NOW(), '%Y-%m-%d'), "
			+ "        ' 00:00:00' "
			+ "      ) AND status = 1 "
			+ "      ) t "
			+ "   GROUP BY t.jifenid) g, "
			+ "  myserver s "
			+ " WHERE g.jifenid = j.jifenid "
			+ "   AND j.serverid = s.serverid)";
	
	/**
	 * 每日统计报表
	 */
	@Override
	public void execDayReport() {
		// Writes one row per actno, dated yesterday. usernum counts distinct myjifen users with a
		// status-1 exchange yesterday. Each giftN column counts that day's exchanges with the
		// matching code, so a jifenid with two exchanges of the first code gives gift1 = 2. money
		// sums yesterday's positive thisjifennum values for those jifenids, and the LEFT JOIN
		// turns a jifenid with no such history into 0. Users who earned points but made no
		// exchange do not appear. The list is empty because the statement has no placeholders.
		baseDao.execute(DAY_SQL, new ArrayList<Object>());
	}

	/**
	 * Replaces the whole of mytotalreport with all-time totals, one row per actno.
	 */
	@Override
	public void execTotalReport(String actno) {
		// One empty list serves both statements, since neither has placeholders.
		ArrayList<Object> params = new ArrayList<Object>();
		
		// Clears the table so the insert below does not stack a new total on top of old rows.
		// Nothing here restores the old rows if the following insert fails.
		baseDao.execute("TRUNCATE TABLE mytotalreport", params);
		
		// Exchanges are first grouped by jifenid, so each myjifen row joins at most one exchange
		// row and its rechargeMoney is summed once. Only jifenids with at least one status-1
		// exchange take part in the inner join.
		baseDao.execute(TOTAL_SQL, params);
	}


	/**
	 * Writes one detail row per jifenid that had a status-1 exchange yesterday, holding actno,
	 * username, the myserver areaname, level and the gift labels. GROUP_CONCAT joins the labels
	 * with commas, for example two exchanges of one code and one of another give three labels. A
	 * giftno outside the seven codes yields NULL, which GROUP_CONCAT skips. A jifenid whose
	 * serverid has no myserver row is dropped by the join.
	 */
	@Override
	public void execGiftDetail() {
		baseDao.execute(DETAIL_SQL, new ArrayList<Object>());
	}
}
