/*
 * Declares fetch by game id, add, and an update that reports a count, for MobileGamePic records.
 */
package com.cyvolio.niux.data.vipgame.bo.games;

import com.cyvolio.niux.data.vipgame.vo.games.MobileGamePic;

public interface MobileGamePicBo {
	
	public MobileGamePic getMobileGameScreenPicsByGameId(String gameId);
	
	public void addMobileGameScreenPics(MobileGamePic mobileGamePic);

	public int updateMobileGameScreenPics(MobileGamePic mobileGamePic); 
	
}
