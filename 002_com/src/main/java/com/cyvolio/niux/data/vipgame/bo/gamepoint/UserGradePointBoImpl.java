/*
 * Reads user grade points through the injected BaseDao by building a UserGradePoint query object
 * and passing it to findByObject with a default Page. The per-user lookup sets both game id and
 * user id and returns the first row, or null when the list is null or empty. The per-game lookup
 * sets only the game id and returns the DAO's list with no null or empty handling.
 */
package com.cyvolio.niux.data.vipgame.bo.gamepoint;

import com.syriza.common.dao.BaseDao;
import com.syriza.common.dao.vo.Page;
import com.cyvolio.niux.data.vipgame.vo.gamepoint.UserGradePoint;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;

public class UserGradePointBoImpl implements UserGradePointBo{

	@Resource(name="BaseDao")
	private BaseDao baseDao;
	
	@Override
	public UserGradePoint getUserGradePointByGameIdAndUserId(String gameId, int userId) {
		UserGradePoint queryObj = new UserGradePoint();
		queryObj.setGameId(gameId);
		queryObj.setUserId(userId);
		List<UserGradePoint> list = baseDao.findByObject(UserGradePoint.class, queryObj, new Page());
		if(CollectionUtils.isEmpty(list)){
			return null;
		}
		return list.get(0);
	}

	@Override
	public List<UserGradePoint> getUserGradePointListByGameId(String gameId) {
		UserGradePoint queryObj = new UserGradePoint();
		queryObj.setGameId(gameId);
		return baseDao.findByObject(UserGradePoint.class, queryObj, new Page());
	}

}
