/*
 * Looks up one GamePoint per game id through the injected BaseDao. A query object holding only the
 * game id goes to findByObject with a default Page, and the first result comes back, or null when
 * the list is null or empty.
 */
package com.cyvolio.niux.data.vipgame.bo.gamepoint;

import com.syriza.common.dao.BaseDao;
import com.syriza.common.dao.vo.Page;
import com.cyvolio.niux.data.vipgame.vo.gamepoint.GamePoint;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;

public class GamePointBoImpl implements GamePointBo {

	@Resource(name="BaseDao")
	private BaseDao baseDao;
	
	@Override
	public GamePoint getGamePointByGameId(String gameId) {
		GamePoint queryObj = new GamePoint();
		queryObj.setGameId(gameId);
		List<GamePoint> gamePointList = baseDao.findByObject(GamePoint.class, queryObj, new Page());
		if (CollectionUtils.isEmpty(gamePointList)) {
			return null;
		}
		return gamePointList.get(0);
	}

}
