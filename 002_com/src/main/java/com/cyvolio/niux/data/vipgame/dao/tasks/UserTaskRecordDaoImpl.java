/*
 * Lists a user's task records that have not yet expired. One SQL statement left-joins each record
 * to its task game config and that config's game, and every row is copied by column label into a
 * UserTaskRecordDTO.
 */
package com.cyvolio.niux.data.vipgame.dao.tasks;

import com.syriza.common.dao.BaseDaoImpl;
import com.cyvolio.niux.data.vipgame.dto.tasks.UserTaskRecordDTO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowCallbackHandler;

public class UserTaskRecordDaoImpl extends BaseDaoImpl implements UserTaskRecordDao {

	@Override
	public List<UserTaskRecordDTO> getAllUserTaskRecord(String userId) {
		// Left joins keep a record even when its config or game row is missing; those columns then
		// come back NULL. Expiry is compared with the database's now(), not the application clock,
		// and there is no ORDER BY.
		String sql = "select usertaskrecord.seqId,usertaskrecord.taskConfSeqId,usertaskrecord.expireTime,usertaskrecord.serverId,\n" +
                     "usertaskrecord.reward1Status,usertaskrecord.reward2Status,usertaskrecord.reward3Status,usertaskrecord.reward4Status,\n" +
                     "taskgameconfig.gameId, taskgameconfig.picUrl,taskgameconfig.task1ref,taskgameconfig.task2ref,taskgameconfig.task3ref,taskgameconfig.task4ref,\n" +
                     "games.gameNo\n" +
                     "from usertaskrecord\n" +
                     "left join taskgameconfig on usertaskrecord.taskConfSeqId = taskgameconfig.seqId \n" +
                     "left join games on taskgameconfig.gameId = games.gameId\n" +
                     "where usertaskrecord.userId = ? and usertaskrecord.expireTime > now();";
		
		final List<UserTaskRecordDTO> userTaskRecordDTOList = new ArrayList<UserTaskRecordDTO>();
		
		// userId is bound as given, as a string.
		getJdbcTemplate().query(sql, new Object[]{userId}, new RowCallbackHandler() {

			@Override
			public void processRow(ResultSet resultSet) throws SQLException {
				UserTaskRecordDTO recordDTO = new UserTaskRecordDTO();
				recordDTO.setSeqId(resultSet.getLong("seqId"));
				recordDTO.setTaskConfSeqId(resultSet.getLong("taskConfSeqId"));
				recordDTO.setExpireTime(resultSet.getString("expireTime"));
				recordDTO.setServerId(resultSet.getString("serverId"));
				
				// A NULL reward status reads as false through getBoolean.
				recordDTO.setReward1Status(resultSet.getBoolean("reward1Status"));
				recordDTO.setReward2Status(resultSet.getBoolean("reward2Status"));
				recordDTO.setReward3Status(resultSet.getBoolean("reward3Status"));
				recordDTO.setReward4Status(resultSet.getBoolean("reward4Status"));
						
				recordDTO.setGameId(resultSet.getString("gameId"));
				recordDTO.setPicUrl(resultSet.getString("picUrl"));
				// If the config row is missing, the task refs read as 0 through getInt, and
				// gameId, picUrl and gameNo stay null.
				recordDTO.setTask1ref(resultSet.getInt("task1ref"));
				recordDTO.setTask2ref(resultSet.getInt("task2ref"));
				recordDTO.setTask3ref(resultSet.getInt("task3ref"));
				recordDTO.setTask4ref(resultSet.getInt("task4ref"));
				recordDTO.setGameNo(resultSet.getString("gameNo"));
						
				userTaskRecordDTOList.add(recordDTO);
			}

		});
		return userTaskRecordDTOList;
	}

}
