/*
 * Declares reads of the task game list, either plain or joined with one channel's spread info for
 * its URLs.
 */
package com.cyvolio.niux.data.vipgame.dao.tasks;

import com.syriza.common.dao.BaseDao;
import com.cyvolio.niux.data.vipgame.dto.tasks.TaskGameConfigDTO;
import com.cyvolio.niux.data.vipgame.dto.tasks.TaskGameConfigWithUrlDTO;

import java.util.List;

public interface TaskGameConfigDao extends BaseDao {

	// 获取任务列表
	List<TaskGameConfigDTO> getAllTaskGameConfigDTOList();
	
	// 获取任务游戏相关列表信息 且带有游戏的URL
	List<TaskGameConfigWithUrlDTO> getAllTaskGameConfigWithUrlDTO(String channelId);
}
