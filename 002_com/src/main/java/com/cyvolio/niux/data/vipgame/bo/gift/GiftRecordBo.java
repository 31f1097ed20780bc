/*
 * Declares queries over gift records and products that return DTO lists or counts. Game filters
 * arrive as a Set of strings, and the paged lists take pageNo and pageSize.
 * getBonusProductChargeList is overloaded three ways, each adding boolean flags after the charge
 * id.
 */
package com.cyvolio.niux.data.vipgame.bo.gift;

import com.cyvolio.niux.data.vipgame.dto.ActivityNGiftNGiftRecordDTO;
import com.cyvolio.niux.data.vipgame.dto.GiftRecordDTO;
import com.cyvolio.niux.data.vipgame.dto.ProductDTO;

import java.util.List;
import java.util.Set;

public interface GiftRecordBo {
	
	/**
	 * 获取待release或refresh产品礼包记录列表
	 * @return
	 */
	public List<GiftRecordDTO> getUnReleaseProductGiftRecord();

	public List<ProductDTO> getBonusProductChargeList(int chargeId);

	/**
	 * The result is typed List<?> and dto is passed as a Class, so callers cast each element to
	 * the type they expect.
	 */
	public List<?> getJiFenShopGiftRecord(Class<?> dto, String month, Set<String> gameCodes, int pageNo, int pageSize);
	
	public List<ProductDTO> getTimeLimitBonusProductChargeList(int productId);
	
	public List<?> getUserGiftRecordByGiftType(Class<?> dto,String  userId,Set<String> gameId,int pageNo,int pageSize);
	
	public int countUserGiftRecordByGiftType(String userId,Set<String> gameId);
	
	public int coutJiFenShopGiftRecord(String userId,Set<String> gameId);
	
	public List<ActivityNGiftNGiftRecordDTO> getUserGiftRecordsByActNo(String userId,String actNo);
	
	public int countGiftRecordInOneDay(String userId,String gameId);
	
	public int countGiftRecord(String userId,String gameId,String giftId);
	
	/**
	 * This overload of countGiftRecord takes a price as well as the user, game and gift ids.
	 */
	public int countGiftRecord(String userId,String gameId,String giftId,String price);
	
	public List<ProductDTO> getBonusProductChargeList(int chargeId,boolean isCountInSales,boolean isCount);
	
	public List<ProductDTO> getBonusProductChargeList(int chargeId,boolean isCountInSales,boolean isTimeLimit,boolean isMonthPriceLapse);
	
	public List<ProductDTO> getBoxBonusProductChargeList(int boxId,boolean needBonus,boolean needCharge);
	
	public List<ProductDTO> getDayBoxProduct(boolean isCountInSales,boolean isTimeLimit,int productId,int maxProductId);
}
