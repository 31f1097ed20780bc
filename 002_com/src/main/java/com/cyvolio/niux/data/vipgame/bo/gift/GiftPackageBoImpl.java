/*
 * Finds one GiftPackageGame matching both package id and game id through the injected BaseDao. A
 * page with number 1 and size 1 caps the query at one row. The method returns that row, or null
 * when the list is null or empty, and getBaseDao exposes the injected DAO.
 */
package com.cyvolio.niux.data.vipgame.bo.gift;

import com.syriza.common.dao.BaseDao;
import com.syriza.common.dao.vo.Page;
import com.cyvolio.niux.data.vipgame.vo.gift.GiftPackageGame;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class GiftPackageBoImpl implements GiftPackageBo {
	
	@Resource(name="BaseDao")
	private BaseDao baseDao;
	
	public BaseDao getBaseDao(){
		return  baseDao;
	}

	@Override
	public GiftPackageGame findGiftPackageGame(long packageId, String gameId) {
		GiftPackageGame queryGiftpackage = new GiftPackageGame();
		queryGiftpackage.setGameId(gameId);
		queryGiftpackage.setPackageId(packageId);
		
		Page page = new Page();
		page.setPageNo(1);
		page.setPageSize(1);
		
		List<GiftPackageGame> list = baseDao.findByObject(GiftPackageGame.class, queryGiftpackage, page);
		return list != null && list.size() != 0 ? list.get(0) : null;
	}
}
