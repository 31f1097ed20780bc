/*
 * Takes the IFacade bean from the shared GamePortalContext, checks that its business objects are
 * wired, and stores a MobileGamePic through getBaseSo before finding it again by game id.
 */
package com.cyvolio.niux.data.giftcenter.facade;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvolio.common.util.GamePortalContext;
import com.cyvolio.niux.data.vipgame.vo.games.MobileGamePic;

import org.junit.jupiter.api.Test;

class FacadeTest {

	@Test
	void facadeFromTheContextHandsOutItsWiredObjects() {
		IFacade facade = GamePortalContext.get().getBean(IFacade.class);
		assertNotNull(facade.getBookingBo());
		assertNotNull(facade.getPackageMobileGameTestBo());

		MobileGamePic pic = new MobileGamePic();
		pic.setGameId("gc1");
		pic.setScreenPics("gc.png");
		facade.getBaseSo().addObject(pic);
		MobileGamePic example = new MobileGamePic();
		example.setGameId("gc1");
		// findObject matches on the fields set on the example, here only the game id.
		assertEquals("gc.png", facade.getBaseSo().findObject(example).getScreenPics());
	}
}
