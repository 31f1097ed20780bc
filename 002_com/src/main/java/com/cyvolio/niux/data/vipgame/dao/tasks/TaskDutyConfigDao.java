/*
 * Declares reads of task duty configs, either for chosen seqId values or for the whole table.
 */
package com.cyvolio.niux.data.vipgame.dao.tasks;

import com.syriza.common.dao.BaseDao;
import com.cyvolio.niux.data.vipgame.vo.tasks.TaskDutyConfig;

import java.util.List;

public interface TaskDutyConfigDao extends BaseDao {

	// 获取某些特定的任务要求信息
	List<TaskDutyConfig> getTaskDutyConfigByTaskIdList(
			List<Integer> taskIdList);

	List<TaskDutyConfig> getAllTaskDutyConfig();
}
