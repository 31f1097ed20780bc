package com.cyvolio.niux.data.vipgame.dao.openserver;

import com.cyvolio.niux.data.vipgame.dto.OpenServerBean;

import java.util.List;

/**
 * 开服日历
 */
public interface OpenServerDao {

	// 获取所有的开服日历列表
	List<OpenServerBean> getAllOpenServerList(String advNo);
}
