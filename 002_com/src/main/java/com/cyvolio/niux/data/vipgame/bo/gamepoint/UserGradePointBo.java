package com.cyvolio.niux.data.vipgame.bo.gamepoint;

import com.cyvolio.niux.data.vipgame.vo.gamepoint.UserGradePoint;

import java.util.List;

/**
 * The single-user lookup returns null, not an empty object, when nothing matches.
 */
public interface UserGradePointBo {

	/**
	 * 根据游戏ID 查询用户积分
	 * 
	 * @param gameId
	 * @return
	 */
	public List<UserGradePoint> getUserGradePointListByGameId(String gameId);
	
	/**
	 * 查询用户某个游戏中的积分
	 * @param gameId
	 * @param userId
	 * @return
	 */
	public UserGradePoint getUserGradePointByGameIdAndUserId(String gameId, int userId);
	
}
