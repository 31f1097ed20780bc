/*
 * Holds one bonus-exchange product and the limits attached to it as a plain mutable bean whose
 * getters and setters only store and return values, with every field starting as null. Counts and
 * prices are Long, per-user and per-day limits are Integer, and flags are Boolean wrappers, while
 * the platform and give-out codes stay strings. No method enforces any limit, unit conversion or
 * stock balance; that work falls to the code that reads these values.
 */
package com.cyvolio.niux.data.vipgame.dto;

/**
 * Has only the implicit public no-argument constructor, so instances start empty and are filled
 * field by field.
 */
public class BonusProductDTO {

	private Long seqId; // 自增ID序列

	private String productNo; // 礼品编号

	private String productName; // 礼品名称

	private String productType; // 礼品类型： 收货, 卡密

	private String productUnit; // 礼品单位: 个  大单位：张  1张=3个

	/**
	 * One of two independent prices beside vipPrice; the class never chooses between them, so the
	 * caller picks which applies to a user.
	 */
	private Long price; // 成长值（转换成竞技币的成长值）

	private Long vipPrice; // 成长值（迅雷VIP对应的成长值）
	
	private Long productSum; // 总数量（单位: 个）

	/**
	 * Not kept in step with productSum and usedSum: with productSum 100 and usedSum 40 this stays
	 * at whatever was set, not 60, until a caller updates it.
	 */
	private Long productNum; // 剩余数量（单位: 个）

	private Long usedSum; // 已使用数量

	/**
	 * A String, so any lock check must compare text; the class defines no constant for the locked
	 * value.
	 */
	private String productStatus; // 状态：是否锁定

	private String inputBy; //  录入人ID

	private String inputTime; // 录入时间

	private String editBy; // 修改人ID

	private String editTime; // 修改时间

	private String gameId; //  礼品对应的游戏，游戏ID 9999 通用礼品

	private String content; // 礼品描述

	private String validPeriod; // 有效期
	
	private String exchangeType; // 兑换用途(可用作普通兑换，法术屋，宠物)
	
	private String productLot; //批次

	private Integer restrictDays; // 该相同礼品的限制天数(已兑换过的礼品几天内不允许再次兑换)
	
	/**
	 * The class does no conversion with this value: turning 2 items into base units with
	 * baseUnitNum 3 gives 6, and that multiplication is up to the caller, as are the limits that
	 * follow which count in base units.
	 */
	private Integer baseUnitNum; // 单个商品对应的基本单位数量

	private Integer userEverydayMaxNum; // 单个用户每天最大兑换的数量（基本单位）
	
	private Integer userRestrictMaxNum; // 单个用户相同礼品兑换限制天数内最大兑换数量（基本单位）
	
	private Integer everydayMaxNum; //游戏的限制--该礼品每天最大兑换的数量(基本单位)
	
	/**
	 * Integer wrapper, so null is a separate case from the 0 the comment gives as no limit;
	 * unboxing null into an int throws NullPointerException.
	 */
	private Integer minGameLevel; //游戏的限制--用户最小兑换的游戏等级(0表示不限制)
	
	/**
	 * Holds codes as a String, so comparing it with an Integer such as 1 through equals never
	 * matches; callers compare against text such as "1", and the class does not check which codes
	 * are present.
	 */
	private String platForm; //游戏的限制--所属平台限制,（0：不限制；1：Wap，2：pc，3：android,6:人工客服，7：手机拨打非显号码）
	
	/**
	 * Boolean wrapper whose getter is named getIsQuFenServer, so bean tools report the property as
	 * isQuFenServer; null is possible when unset.
	 */
	private Boolean isQuFenServer; //游戏的限制--是否区分服务器兑换
	
	private Integer minJinKaLevel; //游戏的限制--兑换最低的金卡等级(0表示不限制)
	
	private String exchangeDirect; //游戏的限制--用户兑换后游戏直接把经验加到该角色，如果有多个角色，按等级显示，用户只能选择其中的一个
	
	private String successTips; //游戏的限制--兑换成功后的提示语
	
	private String successTipLink; //游戏的限制--指导链接
	
	/**
	 * Kept as a String code, like platForm, rather than a number; the class does not restrict it
	 * to the values its comment lists.
	 */
	private String giveOutType;//发放方式（2：销售帐号发出，3：临时债务，4：实物）
	
	private Boolean isNeedBaiJinVip; //是否需要首兑白金
	
	/**
	 * Three-state wrapper: true and false as its comment gives, and null when never set, which
	 * callers must handle explicitly.
	 */
	private Boolean isSelectRole; //是否选择兑换的角色（true选角色；false不选角色）

	private String smallPic; //礼品小图片
	
	public Long getSeqId() {
		return seqId;
	}

	public void setSeqId(Long seqId) {
		this.seqId = seqId;
	}

	public String getProductNo() {
		return productNo;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getProductUnit() {
		return productUnit;
	}

	public void setProductUnit(String productUnit) {
		this.productUnit = productUnit;
	}

	public Long getPrice() {
		return price;
	}

	public void setPrice(Long price) {
		this.price = price;
	}

	public Long getVipPrice() {
		return vipPrice;
	}

	public void setVipPrice(Long vipPrice) {
		this.vipPrice = vipPrice;
	}

	public Long getProductSum() {
		return productSum;
	}

	public void setProductSum(Long productSum) {
		this.productSum = productSum;
	}

	public Long getProductNum() {
		return productNum;
	}

	public void setProductNum(Long productNum) {
		this.productNum = productNum;
	}

	public Long getUsedSum() {
		return usedSum;
	}

	public void setUsedSum(Long usedSum) {
		this.usedSum = usedSum;
	}

	public String getProductStatus() {
		return productStatus;
	}

	public void setProductStatus(String productStatus) {
		this.productStatus = productStatus;
	}

	public String getInputBy() {
		return inputBy;
	}

	public void setInputBy(String inputBy) {
		this.inputBy = inputBy;
	}

	public String getInputTime() {
		return inputTime;
	}

	public void setInputTime(String inputTime) {
		this.inputTime = inputTime;
	}

	public String getEditBy() {
		return editBy;
	}

	public void setEditBy(String editBy) {
		this.editBy = editBy;
	}

	public String getEditTime() {
		return editTime;
	}

	public void setEditTime(String editTime) {
		this.editTime = editTime;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getValidPeriod() {
		return validPeriod;
	}

	public void setValidPeriod(String validPeriod) {
		this.validPeriod = validPeriod;
	}

	public String getExchangeType() {
		return exchangeType;
	}

	public void setExchangeType(String exchangeType) {
		this.exchangeType = exchangeType;
	}

	public String getProductLot() {
		return productLot;
	}

	public void setProductLot(String productLot) {
		this.productLot = productLot;
	}

	public Integer getRestrictDays() {
		return restrictDays;
	}

	public void setRestrictDays(Integer restrictDays) {
		this.restrictDays = restrictDays;
	}

	public Integer getBaseUnitNum() {
		return baseUnitNum;
	}

	public void setBaseUnitNum(Integer baseUnitNum) {
		this.baseUnitNum = baseUnitNum;
	}

	public Integer getUserEverydayMaxNum() {
		return userEverydayMaxNum;
	}

	public void setUserEverydayMaxNum(Integer userEverydayMaxNum) {
		this.userEverydayMaxNum = userEverydayMaxNum;
	}

	public Integer getUserRestrictMaxNum() {
		return userRestrictMaxNum;
	}

	public void setUserRestrictMaxNum(Integer userRestrictMaxNum) {
		this.userRestrictMaxNum = userRestrictMaxNum;
	}

	public Integer getEverydayMaxNum() {
		return everydayMaxNum;
	}

	public void setEverydayMaxNum(Integer everydayMaxNum) {
		this.everydayMaxNum = everydayMaxNum;
	}

	public Integer getMinGameLevel() {
		return minGameLevel;
	}

	public void setMinGameLevel(Integer minGameLevel) {
		this.minGameLevel = minGameLevel;
	}

	public String getPlatForm() {
		return platForm;
	}

	public void setPlatForm(String platForm) {
		this.platForm = platForm;
	}

	public Boolean getIsQuFenServer() {
		return isQuFenServer;
	}

	public void setIsQuFenServer(Boolean isQuFenServer) {
		this.isQuFenServer = isQuFenServer;
	}

	public Integer getMinJinKaLevel() {
		return minJinKaLevel;
	}

	public void setMinJinKaLevel(Integer minJinKaLevel) {
		this.minJinKaLevel = minJinKaLevel;
	}

	public String getExchangeDirect() {
		return exchangeDirect;
	}

	public void setExchangeDirect(String exchangeDirect) {
		this.exchangeDirect = exchangeDirect;
	}

	public String getSuccessTips() {
		return successTips;
	}

	public void setSuccessTips(String successTips) {
		this.successTips = successTips;
	}

	public String getSuccessTipLink() {
		return successTipLink;
	}

	public void setSuccessTipLink(String successTipLink) {
		this.successTipLink = successTipLink;
	}

	public String getGiveOutType() {
		return giveOutType;
	}

	public void setGiveOutType(String giveOutType) {
		this.giveOutType = giveOutType;
	}

	public Boolean getIsNeedBaiJinVip() {
		return isNeedBaiJinVip;
	}

	public void setIsNeedBaiJinVip(Boolean isNeedBaiJinVip) {
		this.isNeedBaiJinVip = isNeedBaiJinVip;
	}

	public Boolean getIsSelectRole() {
		return isSelectRole;
	}

	public void setIsSelectRole(Boolean isSelectRole) {
		this.isSelectRole = isSelectRole;
	}

	public String getSmallPic() {
		return smallPic;
	}

	/**
	 * Stores the given reference unchanged, as each setter here does, and returns void.
	 */
	public void setSmallPic(String smallPic) {
		this.smallPic = smallPic;
	}
}
