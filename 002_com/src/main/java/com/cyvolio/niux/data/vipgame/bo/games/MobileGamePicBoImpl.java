/*
 * Stores and fetches MobileGamePic records through a BaseSo that setBaseSo must supply before any
 * other method runs. Fetching passes a query object that holds only the game id, and adding
 * silently skips null input. Update returns 0 for null, returns 1 once updateObjectById returns,
 * and wraps any exception in a RuntimeException.
 */
package com.cyvolio.niux.data.vipgame.bo.games;

import com.cyvolio.niux.data.vipgame.bo.BaseSo;
import com.cyvolio.niux.data.vipgame.vo.games.MobileGamePic;

public class MobileGamePicBoImpl implements MobileGamePicBo {

	private BaseSo baseSo;
	
	public void setBaseSo(BaseSo baseSo) {
		this.baseSo = baseSo;
	}

	@Override
	public MobileGamePic getMobileGameScreenPicsByGameId(String gameId) {
		MobileGamePic queryObj = new MobileGamePic();
		queryObj.setGameId(gameId);
		return baseSo.findObject(queryObj);
	}

	@Override
	public void addMobileGameScreenPics(MobileGamePic mobileGamePic) {
		if(mobileGamePic != null){
			baseSo.addObject(mobileGamePic);
		}
	}

	@Override
	public int updateMobileGameScreenPics(MobileGamePic mobileGamePic) {
		try{
			if(mobileGamePic == null){
				return 0;
			}
			baseSo.updateObjectById(mobileGamePic);
			return 1;
		}catch(Exception e){
			throw new RuntimeException("updateMobileGameScreenPics Exception", e);
		}
	}

	
	
}
