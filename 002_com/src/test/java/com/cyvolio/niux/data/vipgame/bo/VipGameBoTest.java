/*
 * Exercises the vipgame business objects and DAOs against the database behind GamePortalContext.
 * Each test inserts its own rows straight through the shared JdbcTemplate, then reads them back
 * through beans taken from the same application context. The rows are chosen so that each filter,
 * ordering and limit in a query decides which rows come back.
 */
package com.cyvolio.niux.data.vipgame.bo;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvolio.common.util.GamePortalContext;
import com.cyvolio.niux.data.vipgame.bo.gamepoint.GamePointBo;
import com.cyvolio.niux.data.vipgame.bo.gamepoint.UserGradePointBo;
import com.cyvolio.niux.data.vipgame.bo.games.MobileGamePicBo;
import com.cyvolio.niux.data.vipgame.bo.gift.GiftFlowBo;
import com.cyvolio.niux.data.vipgame.bo.gift.GiftPackageBo;
import com.cyvolio.niux.data.vipgame.bo.jifenshop.JiFenRewardRecordBo;
import com.cyvolio.niux.data.vipgame.bo.lottery.FortuneGiftBo;
import com.cyvolio.niux.data.vipgame.bo.lottery.FreeLotteryChanceBo;
import com.cyvolio.niux.data.vipgame.bo.lottery.LotteryRecordBo;
import com.cyvolio.niux.data.vipgame.bo.lottery.dto.LotteryRecordDTO;
import com.cyvolio.niux.data.vipgame.dao.jifenshop.JiFenRewardRecordDao;
import com.cyvolio.niux.data.vipgame.dao.tasks.TaskDutyConfigDao;
import com.cyvolio.niux.data.vipgame.dao.tasks.TaskGameConfigDao;
import com.cyvolio.niux.data.vipgame.dao.tasks.UserTaskRecordDao;
import com.cyvolio.niux.data.vipgame.dto.tasks.TaskGameConfigDTO;
import com.cyvolio.niux.data.vipgame.dto.tasks.TaskGameConfigWithUrlDTO;
import com.cyvolio.niux.data.vipgame.dto.tasks.UserTaskRecordDTO;
import com.cyvolio.niux.data.vipgame.vo.FortuneGift;
import com.cyvolio.niux.data.vipgame.vo.games.MobileGamePic;
import com.cyvolio.niux.data.vipgame.vo.gift.GiftFlow;
import com.cyvolio.niux.data.vipgame.vo.jifenshop.JiFenRewardRecord;
import com.cyvolio.niux.data.vipgame.vo.lottery.FreeLotteryChance;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

class VipGameBoTest {

	private final ApplicationContext context = GamePortalContext.get();
	private final JdbcTemplate jdbc = GamePortalContext.jdbc();

	@Test
	void validFortuneGiftsComeFromTheNewestValidLotOfTheMoment() throws Exception {
		// Lot 1 covers all of June, and lot 2 covers 10 to 20 June. Lot 3 has the same window as
		// lot 2 but is invalid.
		String lot = "insert into fortunegiftlot (fortuneGiftLotId, beginTime, endTime, isValid) values (?, ?, ?, ?)";
		jdbc.update(lot, 1, "2030-06-01 00:00:00", "2030-07-01 00:00:00", 1);
		jdbc.update(lot, 2, "2030-06-10 00:00:00", "2030-06-20 00:00:00", 1);
		jdbc.update(lot, 3, "2030-06-10 00:00:00", "2030-06-20 00:00:00", 0);
		String gift = "insert into fortunegift (fortuneGiftLotId, giftId, giftPic, fortunePoint, isValid) values (?, ?, ?, ?, ?)";
		jdbc.update(gift, 1, 11, "p11", 5, 1);
		jdbc.update(gift, 2, 21, "p21", 30, 1);
		jdbc.update(gift, 2, 22, "p22", 10, 1);
		jdbc.update(gift, 2, 23, "p23", 20, 1);
		jdbc.update(gift, 2, 24, "p24", 1, 0);
		FortuneGiftBo bo = context.getBean(FortuneGiftBo.class);

		// At 15 June both valid lots cover the moment, and lot 2, the one that began later, is
		// used. Its valid gifts rise by fortunePoint, 22 (10), 23 (20) and 21 (30), and gift 24 is
		// invalid. The limit of 2 therefore gives 22 and 23.
		List<FortuneGift> gifts = bo.getValidFortuneGifts(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2030-06-15 12:00:00"), 2);
		assertEquals(Arrays.asList(22L, 23L), Arrays.asList(gifts.get(0).getGiftId(), gifts.get(1).getGiftId()));
		assertEquals(Boolean.TRUE, gifts.get(0).getIsValid());
		assertEquals(2, gifts.get(0).getFortuneGiftLotId());
		// On 25 June only lot 1 still covers the date, so its only gift, 11, is returned.
		assertEquals(11, bo.getValidFortuneGifts(new SimpleDateFormat("yyyy-MM-dd").parse("2030-06-25"), 5).get(0).getGiftId());
	}

	@Test
	void lotteryRecordsAreTheNewestWinsOfTheActivityWithoutGift1000() {
		jdbc.update("insert into gift (giftId, giftType, productTotalPrice) values (1, 'A', 100), (2, 'B', 200), (1000, 'A', 0)");
		String record = "insert into lotteryrecord (actNo, userId, giftId, recordTime) values ('ACT1', ?, ?, ?)";
		jdbc.update(record, "u1", 1, "2030-01-01 10:00:00");
		jdbc.update(record, "u2", 2, "2030-01-02 10:00:00");
		jdbc.update(record, "u3", 1000, "2030-01-03 10:00:00");
		jdbc.update(record, "u4", 1, "2030-01-04 10:00:00");
		LotteryRecordBo bo = context.getBean(LotteryRecordBo.class);

		// Type A wins are u1 and u4, because u3's gift 1000 is left out even though it is type A.
		// They come back newest first, and a limit of 0 still returns both.
		List<LotteryRecordDTO> wins = bo.getLotteryRecordByActNoAndGiftType("ACT1", "A", 0);
		assertEquals(Arrays.asList("u4", "u1"), Arrays.asList(wins.get(0).getUserId(), wins.get(1).getUserId()));
		assertEquals(100L, wins.get(0).getProductTotalPrice());
		// A win whose gift has no picture gets an empty picture URL rather than null.
		assertEquals("", wins.get(0).getGiftPicUrl());
		// With a null type every win except the gift 1000 one counts, so u1, u2 and u4 give 3.
		assertEquals(3, bo.getLotteryRecordByActNoAndGiftType("ACT1", null, 5).size());
		assertEquals("u4", bo.getLotteryRecordByActNoAndGiftType("ACT1", "", 1).get(0).getUserId());
		// An empty activity number matches nothing.
		assertTrue(bo.getLotteryRecordByActNoAndGiftType("", "A", 5).isEmpty());
	}

	@Test
	void userTasksJoinTheirGameConfigAndDuties() {
		jdbc.update("insert into games (gameId, gameNo) values ('g1', 'G-1')");
		String config = "insert into taskgameconfig (seqId, gameId, picUrl, task1ref, isRecommend, showOrder, muliPhotoUrl) values (?, ?, ?, ?, ?, ?, ?)";
		jdbc.update(config, 1, "g1", "g1.png", 101, 1, 1, null);
		jdbc.update(config, 2, "g2", "g2.png", 102, 0, 5, "m.png");
		jdbc.update("insert into commonspreadinfo (advNo, gameId, gameUrl, isValid) values ('ch1', 'g1', 'http://g1', 1)");
		String task = "insert into usertaskrecord (userId, taskConfSeqId, expireTime, serverId, reward1Status) values ('u1', ?, ?, 's1', ?)";
		// The first task expires in 2099 with reward 1 marked, and the second expired in 2000.
		jdbc.update(task, 1, "2099-01-01 00:00:00", 1);
		jdbc.update(task, 2, "2000-01-01 00:00:00", 0);
		String duty = "insert into taskdutyconfig (seqId, gameId, dutyDesc, dutyType, dutyValue) values (?, 'g1', ?, 1, ?)";
		jdbc.update(duty, 101, "level 10", 10);
		jdbc.update(duty, 102, "level 20", 20);
		jdbc.update(duty, 103, "level 30", 30);

		List<UserTaskRecordDTO> records = context.getBean(UserTaskRecordDao.class).getAllUserTaskRecord("u1");
		// Only the unexpired task is returned, joined to its game's number G-1.
		assertEquals(1, records.size());
		assertEquals("G-1", records.get(0).getGameNo());
		assertEquals(101, records.get(0).getTask1ref());
		assertTrue(records.get(0).getReward1Status());

		List<TaskGameConfigWithUrlDTO> configs = context.getBean(TaskGameConfigDao.class).getAllTaskGameConfigWithUrlDTO("ch1");
		// g2 comes before g1 (showOrder 5 before 1), and it is listed even though it has no spread
		// row for channel ch1.
		assertEquals(Arrays.asList("g2", "g1"), Arrays.asList(configs.get(0).getGameId(), configs.get(1).getGameId()));
		// g1's null muliPhotoUrl comes back as an empty string.
		assertEquals("", configs.get(1).getMuliPhotoUrl());
		assertTrue(configs.get(1).getIsRecommend());
		List<TaskGameConfigDTO> all = context.getBean(TaskGameConfigDao.class).getAllTaskGameConfigDTOList();
		assertEquals(Arrays.asList("g2", "g1"), Arrays.asList(all.get(0).getGameId(), all.get(1).getGameId()));
		assertEquals(101, all.get(1).getTask1ref());

		TaskDutyConfigDao duties = context.getBean(TaskDutyConfigDao.class);
		// Duties come back in the order of the ids asked for, so the second entry is 103 with
		// value 30.
		assertEquals(30, duties.getTaskDutyConfigByTaskIdList(Arrays.asList(101, 103)).get(1).getDutyValue());
		assertTrue(duties.getTaskDutyConfigByTaskIdList(Collections.<Integer>emptyList()).isEmpty());
		assertEquals(3, duties.getAllTaskDutyConfig().size());
	}

	@Test
	void failedGiftFlowsAndGiftPackagesOfAGame() {
		String flow = "insert into giftflow (userId, giftId, flowStatus) values ('u1', ?, ?)";
		jdbc.update(flow, 5, "F");
		jdbc.update(flow, 6, "W");
		jdbc.update(flow, 7, "S");
		jdbc.update(flow, 1000, "F");
		List<GiftFlow> failed = context.getBean(GiftFlowBo.class).getAllFailedGiftFlow();
		// Flows with status F and W count as failed and S does not, while gift 1000 is left out
		// even though its status is F.
		assertEquals(Arrays.asList(5L, 6L), Arrays.asList(failed.get(0).getGiftId(), failed.get(1).getGiftId()));

		jdbc.update("insert into giftpackagegame (packageId, gameId) values (9, 'g1'), (9, 'g2'), (8, 'g3')");
		GiftPackageBo packages = context.getBean(GiftPackageBo.class);
		assertEquals(9L, packages.findGiftPackageGame(9, "g2").getPackageId());
		// Package 9 has no row for g3, so null is returned rather than another game of the
		// package.
		assertNull(packages.findGiftPackageGame(9, "g3"));
	}

	@Test
	void gamePointsAndUserGradePoints() {
		jdbc.update("insert into gamepoint (gameId, point) values ('pg1', 50)");
		GamePointBo gamePoints = context.getBean(GamePointBo.class);
		assertEquals(50, gamePoints.getGamePointByGameId("pg1").getPoint());
		assertNull(gamePoints.getGamePointByGameId("pg2"));

		jdbc.update("insert into usergradepoint (gameId, userId, gradePoint) values ('pg1', 1, 10), ('pg1', 2, 20), ('pg2', 1, 30)");
		UserGradePointBo userPoints = context.getBean(UserGradePointBo.class);
		assertEquals(2, userPoints.getUserGradePointListByGameId("pg1").size());
		assertEquals(20, userPoints.getUserGradePointByGameIdAndUserId("pg1", 2).getGradePoint());
		// The user id must match together with the game, so user 2 under pg2 gives null.
		assertNull(userPoints.getUserGradePointByGameIdAndUserId("pg2", 2));
	}

	@Test
	void mobileGamePicturesAreAddedFoundAndUpdated() {
		MobileGamePicBo bo = context.getBean(MobileGamePicBo.class);
		MobileGamePic pic = new MobileGamePic();
		pic.setGameId("mg1");
		pic.setScreenPics("a.png");
		bo.addMobileGameScreenPics(pic);
		// Adding the picture fills the generated seqId back into the object that was passed in.
		assertNotNull(pic.getSeqId());

		MobileGamePic stored = bo.getMobileGameScreenPicsByGameId("mg1");
		stored.setScreenPics("a.png,b.png");
		assertEquals(1, bo.updateMobileGameScreenPics(stored));
		assertEquals("a.png,b.png", bo.getMobileGameScreenPicsByGameId("mg1").getScreenPics());
		// Updating null changes no row and returns 0 instead of throwing.
		assertEquals(0, bo.updateMobileGameScreenPics(null));
		assertNull(bo.getMobileGameScreenPicsByGameId("mg2"));
	}

	@Test
	void jifenRewardsSplitIntoAllTimeAndTodaysTypes() {
		// The insert passes the time through date_format, so recordTime holds exactly the text
		// given.
		String reward = "insert into jifenrewardrecord (userId, rewardType, recordTime) values (7, ?, date_format(?, '%Y-%m-%d %H:%i:%s'))";
		jdbc.update(reward, 1, "2000-01-01 10:00:00");
		jdbc.update(reward, 3, LocalDate.now() + " 08:00:00");
		jdbc.update(reward, 6, LocalDate.now() + " 09:00:00");
		jdbc.update(reward, 7, LocalDate.now().minusDays(1) + " 09:00:00");
		jdbc.update(reward, 11, LocalDate.now() + " 09:00:00");
		JiFenRewardRecordBo bo = context.getBean(JiFenRewardRecordBo.class);

		// Of user 7's five rows, the all-time query returns two. The daily query returns only type
		// 6: it was recorded today, while type 7 is from yesterday.
		assertEquals(2, bo.getUserJiFenRewardRecord(7).size());
		List<JiFenRewardRecord> daily = bo.getUserDailyJiFenRewardRecord(7);
		assertEquals(1, daily.size());
		assertEquals(6, daily.get(0).getRewardType());
		List<JiFenRewardRecord> all = context.getBean(JiFenRewardRecordDao.class).getUserJiFenRewardRecord(7);
		// The DAO returns all five rows, in the order in which they were inserted, which is also
		// ascending rewardType.
		assertEquals(Arrays.asList(1, 3, 6, 7, 11), all.stream().map(JiFenRewardRecord::getRewardType).collect(Collectors.toList()));
	}

	@Test
	void freeLotteryChancesAreThoseOfTheFlagNotExpiredOnTheDate() {
		String chance = "insert into freelotterychance (userId, usedFlag, expiredDate) values (5, ?, ?)";
		jdbc.update(chance, 0, LocalDate.now().toString());
		jdbc.update(chance, 0, LocalDate.now().minusDays(1).toString());
		jdbc.update(chance, 1, LocalDate.now().plusDays(1).toString());
		jdbc.update(chance, 0, LocalDate.now().plusDays(1).toString());
		FreeLotteryChanceBo bo = context.getBean(FreeLotteryChanceBo.class);

		// Rows with flag 0 that expire today or later count, so yesterday's row and the flag 1 row
		// are left out. The row expiring today comes first.
		List<FreeLotteryChance> today = bo.getValidFreeLotteryChanceList(5, 0);
		assertEquals(2, today.size());
		assertEquals(LocalDate.now().toString(), today.get(0).getExpiredDate());
		// Given today's date, only the flag 1 row expiring tomorrow matches.
		assertEquals(1, bo.getValidFreeLotteryChanceList(5, 1, LocalDate.now().toString()).size());
	}
}
