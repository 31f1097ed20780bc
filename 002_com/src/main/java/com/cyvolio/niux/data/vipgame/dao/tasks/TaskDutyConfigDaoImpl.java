/*
 * Loads task duty configs from the taskdutyconfig table, either for a list of seqId values or for
 * every row, building each TaskDutyConfig by column name. Both methods repeat the same row
 * mapping, so a new column needs adding in both places.
 */
package com.cyvolio.niux.data.vipgame.dao.tasks;

import com.syriza.common.dao.BaseDaoImpl;
import com.cyvolio.niux.data.vipgame.vo.tasks.TaskDutyConfig;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.jdbc.core.RowCallbackHandler;

public class TaskDutyConfigDaoImpl extends BaseDaoImpl implements
		TaskDutyConfigDao {

	@Override
	public List<TaskDutyConfig> getTaskDutyConfigByTaskIdList(
			List<Integer> taskIdList) {

		final List<TaskDutyConfig> taskDutyConfigList = new ArrayList<TaskDutyConfig>();

		// A null or empty list returns an empty list before any SQL is built, so the statement
		// never ends up with an empty IN ().
		if (CollectionUtils.isEmpty(taskIdList)) {
			return taskDutyConfigList;
		}

		// one placeholder per task id
		String args = "";
		int index = 0;
		// Emits one placeholder per element with a comma before every one but the first: three ids
		// give "?,?,?".
		for (Integer taskref : taskIdList) {
			if (index > 0) {
				args += ",";
			}
			args = args + "?";
			index++;
		}

		String sql = "select * from taskdutyconfig where seqid in ( " + args + " );";
		// The array keeps list order, matching the placeholders one to one; a duplicated id adds a
		// placeholder but IN still matches each row once.
		final Object[] param = taskIdList.toArray();

		// There is no ORDER BY, so rows arrive in whatever order the database returns them.
		getJdbcTemplate().query(sql, param, new RowCallbackHandler() {
			@Override
			public void processRow(ResultSet resultSet) throws SQLException {
				TaskDutyConfig dutyConfig = new TaskDutyConfig();
				dutyConfig.setSeqId(resultSet.getInt("seqId"));
				dutyConfig.setGameId(resultSet.getString("gameId"));
				dutyConfig.setDutyDesc(resultSet.getString("dutyDesc"));
				dutyConfig.setDutyType(resultSet.getInt("dutyType"));
				dutyConfig.setDutyValue(resultSet.getInt("dutyValue"));
				dutyConfig.setRewardGiftId(resultSet.getString("rewardGiftId"));
				dutyConfig.setRewardDesc(resultSet.getString("rewardDesc"));
				taskDutyConfigList.add(dutyConfig);
			}
		});

		return taskDutyConfigList;
	}

	@Override
	public List<TaskDutyConfig> getAllTaskDutyConfig() {

		final List<TaskDutyConfig> taskDutyConfigList = new ArrayList<TaskDutyConfig>();
		String sql = "select * from taskdutyconfig;";
		// This query takes no arguments and returns every config row, using the same mapping as
		// the filtered lookup.
		getJdbcTemplate().query(sql, new RowCallbackHandler() {
			@Override
			public void processRow(ResultSet resultSet) throws SQLException {
				TaskDutyConfig dutyConfig = new TaskDutyConfig();
				dutyConfig.setSeqId(resultSet.getInt("seqId"));
				dutyConfig.setGameId(resultSet.getString("gameId"));
				dutyConfig.setDutyDesc(resultSet.getString("dutyDesc"));
				dutyConfig.setDutyType(resultSet.getInt("dutyType"));
				dutyConfig.setDutyValue(resultSet.getInt("dutyValue"));
				dutyConfig.setRewardGiftId(resultSet.getString("rewardGiftId"));
				dutyConfig.setRewardDesc(resultSet.getString("rewardDesc"));
				taskDutyConfigList.add(dutyConfig);
			}
		});
		return taskDutyConfigList;
	}

}
