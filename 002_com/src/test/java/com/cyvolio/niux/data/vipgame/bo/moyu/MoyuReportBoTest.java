/*
 * Fills the myserver, myjifen, myexchange and myjifenhistory tables, then runs MoyuReportBo's day,
 * total and detail reports and reads the rows they write. The day report looks only at yesterday,
 * while the total and detail reports take in all the data, so each report is checked in turn on
 * the same rows.
 */
package com.cyvolio.niux.data.vipgame.bo.moyu;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvolio.common.util.GamePortalContext;

import java.time.LocalDate;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

class MoyuReportBoTest {

	@Test
	void dayTotalAndDetailReportsSumYesterdaysExchanges() {
		JdbcTemplate jdbc = GamePortalContext.jdbc();
		String yesterday = LocalDate.now().minusDays(1).toString();
		String today = LocalDate.now().toString();
		jdbc.update("insert into myserver (serverid, areaname) values ('s1', 'Area 1')");
		jdbc.update("insert into myjifen (jifenid, actno, userid, username, serverid, levelnum, rechargeMoney) values"
				+ " (1, 'M1', 'u1', 'n1', 's1', 30, 100), (2, 'M1', 'u2', 'n2', 's1', 40, 50)");
		String exchange = "insert into myexchange (jifenid, giftno, status, exchangetime) values (?, ?, ?, ?)";
		// Yesterday has three status 1 exchanges and one status 0 exchange, and one more exchange
		// falls at midnight today.
		jdbc.update(exchange, 1, "1501417", 1, yesterday + " 10:00:00");
		jdbc.update(exchange, 1, "1501411", 1, yesterday + " 11:00:00");
		jdbc.update(exchange, 2, "1501417", 1, yesterday + " 12:00:00");
		jdbc.update(exchange, 2, "1501416", 0, yesterday + " 12:00:00");
		jdbc.update(exchange, 1, "1501412", 1, today + " 00:00:00");
		String history = "insert into myjifenhistory (jifenid, thisjifennum, recordtime) values (?, ?, ?)";
		jdbc.update(history, 1, 20, yesterday + " 09:00:00");
		jdbc.update(history, 1, -5, yesterday + " 09:30:00");
		jdbc.update(history, 2, 7, LocalDate.now().minusDays(2) + " 09:00:00");
		MoyuReportBo bo = GamePortalContext.get().getBean(MoyuReportBo.class);

		bo.execDayReport();
		Map<String, Object> day = jdbc.queryForMap("select * from mydayreport");
		// Both users exchanged yesterday, so usernum is 2. The money of 20 is yesterday's +20
		// history entry, with neither the −5 nor the entry from two days ago added in. The gift
		// columns count only yesterday's status 1 exchanges, 2 of one gift number and 1 of
		// another.
		assertEquals(yesterday + " M1 2 20 2 0 1 0", day.get("reporttime") + " " + day.get("actno") + " " + day.get("usernum") + " "
				+ day.get("money") + " " + day.get("gift1") + " " + day.get("gift2") + " " + day.get("gift3") + " " + day.get("gift4"));

		bo.execTotalReport(null);
		// The total report is run twice, and queryForMap still finds a single row, so a repeat run
		// does not add a second one.
		bo.execTotalReport(null);
		Map<String, Object> total = jdbc.queryForMap("select * from mytotalreport");
		// The money of 150 is the users' rechargeMoney (100 + 50). The gift counts include today's
		// exchange but not the status 0 one.
		assertEquals("M1 2 150 2 1 1", total.get("actno") + " " + total.get("usernum") + " " + total.get("money") + " "
				+ total.get("gift1") + " " + total.get("gift3") + " " + total.get("gift4"));

		bo.execGiftDetail();
		// The number of gift names is the count of commas plus one, so n1 has two gifts listed,
		// together with area name and level.
		assertEquals("n1 Area 1 30 2", jdbc.queryForObject("select concat_ws(' ', username, servername, level,"
				+ " 1 + length(gift) - length(replace(gift, ',', ''))) from mydetailreport where username = 'n1'", String.class));
		assertEquals("暗夜魔晶礼包", jdbc.queryForObject("select gift from mydetailreport where username = 'n2'", String.class));
	}
}
