/*
 * Reads the task game configuration. The plain list goes through the inherited findBySql. The
 * channel variant runs its own join and maps each row by column label into a
 * TaskGameConfigWithUrlDTO. Both sort by showOrder descending.
 */
package com.cyvolio.niux.data.vipgame.dao.tasks;

import com.syriza.common.dao.BaseDaoImpl;
import com.cyvolio.niux.data.vipgame.dto.tasks.TaskGameConfigDTO;
import com.cyvolio.niux.data.vipgame.dto.tasks.TaskGameConfigWithUrlDTO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowCallbackHandler;

public class TaskGameConfigDaoImpl extends BaseDaoImpl implements
		TaskGameConfigDao {

	@Override
	public List<TaskGameConfigDTO> getAllTaskGameConfigDTOList() {
		// Every task game, ordered by showOrder as the URL variant below.
		return this.findBySql(TaskGameConfigDTO.class, "select * from taskgameconfig order by showOrder desc");
	}

	@Override
	public List<TaskGameConfigWithUrlDTO> getAllTaskGameConfigWithUrlDTO(String channelId) {

		final List<TaskGameConfigWithUrlDTO> taskGameConfigWithUrlDTOList = new ArrayList<TaskGameConfigWithUrlDTO>();
		// The left join keeps every taskgameconfig row, even when no valid commonspreadinfo row
		// exists for the channel. A game with two matching valid spread rows appears twice. gameId
		// and seqId are qualified with tgc because both joined tables can carry columns of those
		// names.
		String sql = "select editBy, editTime, tgc.gameId, inputBy, inputTime, isRecommend, picUrl, tgc.seqId, showOrder, task1ref, task2ref, task3ref, task4ref, muliPhotoUrl from taskgameconfig tgc left join (\n"
				+ "select * from commonspreadinfo where advNo=? and isValid=1\n"
				+ ") as a\n"
				+ "on tgc.gameId = a.gameId\n"
				+ "order by showOrder desc;";
		// channelId binds to advNo, so only spread rows of that channel take part in the join.
		Object[] param = new Object[] {channelId };
		getJdbcTemplate().query(sql, param, new RowCallbackHandler() {

			@Override
			public void processRow(ResultSet resultSet) throws SQLException {
				TaskGameConfigWithUrlDTO taskGameConfigWithUrlDTO = new TaskGameConfigWithUrlDTO();
				String muliPhotoUrl = resultSet.getString("muliPhotoUrl");
				// A null or empty muliPhotoUrl is stored as an empty string, so callers never see
				// null here.
				taskGameConfigWithUrlDTO.setMuliPhotoUrl(StringUtils.isEmpty(muliPhotoUrl) ? "" : muliPhotoUrl);
				taskGameConfigWithUrlDTO.setEditBy(resultSet.getString("editBy"));
				taskGameConfigWithUrlDTO.setEditTime(resultSet.getString("editTime"));
				taskGameConfigWithUrlDTO.setGameId(resultSet.getString("gameId"));
				taskGameConfigWithUrlDTO.setInputBy(resultSet.getString("inputBy"));
				taskGameConfigWithUrlDTO.setInputTime(resultSet.getString("inputTime"));
				// By JDBC rules, a SQL NULL read through getBoolean gives false and through getInt
				// or getLong gives 0.
				taskGameConfigWithUrlDTO.setIsRecommend(resultSet.getBoolean("isRecommend"));
				taskGameConfigWithUrlDTO.setPicUrl(resultSet.getString("picUrl"));
				taskGameConfigWithUrlDTO.setSeqId(resultSet.getLong("seqId"));
				taskGameConfigWithUrlDTO.setShowOrder(resultSet.getInt("showOrder"));
				taskGameConfigWithUrlDTO.setTask1ref(resultSet.getInt("task1ref"));
				taskGameConfigWithUrlDTO.setTask2ref(resultSet.getInt("task2ref"));
				taskGameConfigWithUrlDTO.setTask3ref(resultSet.getInt("task3ref"));
				taskGameConfigWithUrlDTO.setTask4ref(resultSet.getInt("task4ref"));
						
				taskGameConfigWithUrlDTOList.add(taskGameConfigWithUrlDTO);
			}

		});
		return taskGameConfigWithUrlDTOList;
	}

}
