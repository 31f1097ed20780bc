/*
 * Declares the read of one user's unexpired task records, joined with their game config.
 */
package com.cyvolio.niux.data.vipgame.dao.tasks;

import com.syriza.common.dao.BaseDao;
import com.cyvolio.niux.data.vipgame.dto.tasks.UserTaskRecordDTO;

import java.util.List;

public interface UserTaskRecordDao extends BaseDao {
	// 根据用户帐号，获取用户所有的有效的任务记录
	List<UserTaskRecordDTO> getAllUserTaskRecord(String userId);
}
