/*
 * Declares lookup of a single GamePoint by its game id.
 */
package com.cyvolio.niux.data.vipgame.bo.gamepoint;

import com.cyvolio.niux.data.vipgame.vo.gamepoint.GamePoint;

public interface GamePointBo {

	public GamePoint getGamePointByGameId(String gameId);
	
}
