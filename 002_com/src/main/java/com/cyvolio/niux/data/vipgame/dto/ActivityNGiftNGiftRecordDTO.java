/*
 * Holds one flat set of activity, gift and gift-record values as private fields, each read and
 * written only through its own getter and setter with no validation, defaults or logic between
 * them. Every field starts as null, the numeric and Boolean wrappers included, so callers must
 * expect null for anything never set. Times and dates stay unparsed strings and money amounts are
 * Double values.
 */
package com.cyvolio.niux.data.vipgame.dto;

/**
 * Mutable bean with only the implicit public no-argument constructor, so a framework or caller
 * creates it empty and fills it field by field through the setters.
 */
public class ActivityNGiftNGiftRecordDTO {
	private String actdesc;//活动描述
	/**
	 * Separate from actno on the next line: the two names differ only in letter case, each has its
	 * own getter and setter, and writing one leaves the other unchanged, so a caller must know
	 * which one its source fills.
	 */
	private String actNo;//活动编号
	private String actno;//活动编号
	private String actstatus;//活动状态
	/**
	 * Null here means not set, which is distinct from 0.0; unboxing a null Double into a double
	 * throws NullPointerException.
	 */
	private Double dayMaxmoney;//每日最大金额
	private Integer dayvipCut;//日VIP级减
	private Integer dayvipWarning;//日VIP警告
	/**
	 * Kept as a plain String, as are all the time fields in this class; nothing here parses or
	 * checks its format, so ordering or comparing times is left to the caller.
	 */
	private String dealTime;//处理时间
	private String doBusinessClass;//业务类
	private String editby;//修改者
	private String edittime;
	private String endtime;
	private String expireDate;//有效期
	private String failCause;//失败原因
	/**
	 * Distinct from gameid below in the same way as actNo and actno: two fields and two accessor
	 * pairs that never copy into each other.
	 */
	private String gameId;//游戏编号
	private String gameid;//游戏id
	private Long giftId;//礼包id
	private String giftLot;
	private String giftName;//礼包名称
	/**
	 * A count stored as Double, so fractional values such as 1.5 can be held; the class enforces
	 * no whole-number or non-negative rule.
	 */
	private Double giftNum;//礼包个数
	private String giftPic;//礼包图片
	private String giftStatus;//礼包状态
	private String giftType;//礼包类型
	/**
	 * An Integer while other ids such as giftId and recordId are Long, so it cannot hold values
	 * above 2147483647.
	 */
	private  Integer goodId;
	private Double halfHourMaxmoney;//半小时最大金额
	private String inputby;//创建人
	private String inputtime;
	/**
	 * Boolean wrapper with three states: true, false, and null when never set; testing a null
	 * value directly in an if statement throws NullPointerException.
	 */
	private Boolean isGameGift;//是否游戏礼包
	private Boolean isShow;//是否显示
	private Boolean isValid;//是否有效
	private String link;//连接
	private String mobile;//手机号码
	private Long parentRecordId;//上级记录编号
	private String participant;//参与者
	private Integer periodvipCut;//VIP周期级减
	private Integer periodvipWarn;//VIP周期警告
	private String prizeno;//赠送编号
	/**
	 * Stored on its own: nothing here multiplies productUnitPrice by giftNum, so a total of 20.0
	 * can sit beside a unit price of 5.0 and a count of 3.0 unless the caller keeps them in step.
	 */
	private Double productTotalPrice;//产品总金额
	private String productUnit;//产品单位
	private Double productUnitPrice;//产品单元价格
	private Long recordId;//记录编号
	private String recordTime;//记录时间
	/**
	 * Boolean, while actstatus and giftStatus are kept as Strings; the class sets no allowed
	 * values for any of the three.
	 */
	private Boolean releaseStatus;//发布状态
	private String releaseTime;//发布时间
	private String remark;//备注
	private String roleId;//角色编号
	private String serialNumber;//系列号
	private String serverId;//服务器编号
	private String serverName;//服务器名称
	private String showLocNo;//显示的定位号
	private String simpleDesc;//简单描述
	private String starttime;//开始时间
	private String thirdRecordId;//第三方记录编号
	private String title;//标题
	private String userId;//用户编号
	private String xunleiVipType;//迅雷VIP类型
	
	public String getActdesc() {
		return actdesc;
	}
	public void setActdesc(String actdesc) {
		this.actdesc = actdesc;
	}
	public String getActNo() {
		return actNo;
	}
	public void setActNo(String actNo) {
		this.actNo = actNo;
	}
	/**
	 * Returns actno, not actNo; bean introspection sees getActNo and getActno as two separate
	 * properties, actNo and actno.
	 */
	public String getActno() {
		return actno;
	}
	public void setActno(String actno) {
		this.actno = actno;
	}
	public String getActstatus() {
		return actstatus;
	}
	public void setActstatus(String actstatus) {
		this.actstatus = actstatus;
	}
	public Double getDayMaxmoney() {
		return dayMaxmoney;
	}
	public void setDayMaxmoney(Double dayMaxmoney) {
		this.dayMaxmoney = dayMaxmoney;
	}
	public Integer getDayvipCut() {
		return dayvipCut;
	}
	public void setDayvipCut(Integer dayvipCut) {
		this.dayvipCut = dayvipCut;
	}
	public Integer getDayvipWarning() {
		return dayvipWarning;
	}
	public void setDayvipWarning(Integer dayvipWarning) {
		this.dayvipWarning = dayvipWarning;
	}
	public String getDealTime() {
		return dealTime;
	}
	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}
	public String getDoBusinessClass() {
		return doBusinessClass;
	}
	public void setDoBusinessClass(String doBusinessClass) {
		this.doBusinessClass = doBusinessClass;
	}
	public String getEditby() {
		return editby;
	}
	public void setEditby(String editby) {
		this.editby = editby;
	}
	public String getEdittime() {
		return edittime;
	}
	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getExpireDate() {
		return expireDate;
	}
	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
	public String getFailCause() {
		return failCause;
	}
	public void setFailCause(String failCause) {
		this.failCause = failCause;
	}
	public String getGameId() {
		return gameId;
	}
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	/**
	 * Returns gameid; getGameId above returns the other field, so mapping by property name decides
	 * which one a data source fills.
	 */
	public String getGameid() {
		return gameid;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	public Long getGiftId() {
		return giftId;
	}
	public void setGiftId(Long giftId) {
		this.giftId = giftId;
	}
	public String getGiftLot() {
		return giftLot;
	}
	public void setGiftLot(String giftLot) {
		this.giftLot = giftLot;
	}
	public String getGiftName() {
		return giftName;
	}
	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}
	public Double getGiftNum() {
		return giftNum;
	}
	public void setGiftNum(Double giftNum) {
		this.giftNum = giftNum;
	}
	public String getGiftPic() {
		return giftPic;
	}
	public void setGiftPic(String giftPic) {
		this.giftPic = giftPic;
	}
	public String getGiftStatus() {
		return giftStatus;
	}
	public void setGiftStatus(String giftStatus) {
		this.giftStatus = giftStatus;
	}
	public String getGiftType() {
		return giftType;
	}
	public void setGiftType(String giftType) {
		this.giftType = giftType;
	}
	public Integer getGoodId() {
		return goodId;
	}
	public void setGoodId(Integer goodId) {
		this.goodId = goodId;
	}
	public Double getHalfHourMaxmoney() {
		return halfHourMaxmoney;
	}
	public void setHalfHourMaxmoney(Double halfHourMaxmoney) {
		this.halfHourMaxmoney = halfHourMaxmoney;
	}
	public String getInputby() {
		return inputby;
	}
	public void setInputby(String inputby) {
		this.inputby = inputby;
	}
	public String getInputtime() {
		return inputtime;
	}
	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}
	/**
	 * Named getIs rather than is, so bean introspection reports the property as isGameGift, and it
	 * returns the wrapper, which may be null.
	 */
	public Boolean getIsGameGift() {
		return isGameGift;
	}
	public void setIsGameGift(Boolean isGameGift) {
		this.isGameGift = isGameGift;
	}
	public Boolean getIsShow() {
		return isShow;
	}
	public void setIsShow(Boolean isShow) {
		this.isShow = isShow;
	}
	public Boolean getIsValid() {
		return isValid;
	}
	public void setIsValid(Boolean isValid) {
		this.isValid = isValid;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public Long getParentRecordId() {
		return parentRecordId;
	}
	public void setParentRecordId(Long parentRecordId) {
		this.parentRecordId = parentRecordId;
	}
	public String getParticipant() {
		return participant;
	}
	public void setParticipant(String participant) {
		this.participant = participant;
	}
	public Integer getPeriodvipCut() {
		return periodvipCut;
	}
	public void setPeriodvipCut(Integer periodvipCut) {
		this.periodvipCut = periodvipCut;
	}
	public Integer getPeriodvipWarn() {
		return periodvipWarn;
	}
	public void setPeriodvipWarn(Integer periodvipWarn) {
		this.periodvipWarn = periodvipWarn;
	}
	public String getPrizeno() {
		return prizeno;
	}
	public void setPrizeno(String prizeno) {
		this.prizeno = prizeno;
	}
	public Double getProductTotalPrice() {
		return productTotalPrice;
	}
	public void setProductTotalPrice(Double productTotalPrice) {
		this.productTotalPrice = productTotalPrice;
	}
	public String getProductUnit() {
		return productUnit;
	}
	public void setProductUnit(String productUnit) {
		this.productUnit = productUnit;
	}
	public Double getProductUnitPrice() {
		return productUnitPrice;
	}
	public void setProductUnitPrice(Double productUnitPrice) {
		this.productUnitPrice = productUnitPrice;
	}
	public Long getRecordId() {
		return recordId;
	}
	public void setRecordId(Long recordId) {
		this.recordId = recordId;
	}
	public String getRecordTime() {
		return recordTime;
	}
	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}
	public Boolean getReleaseStatus() {
		return releaseStatus;
	}
	public void setReleaseStatus(Boolean releaseStatus) {
		this.releaseStatus = releaseStatus;
	}
	public String getReleaseTime() {
		return releaseTime;
	}
	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	public String getServerId() {
		return serverId;
	}
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public String getShowLocNo() {
		return showLocNo;
	}
	public void setShowLocNo(String showLocNo) {
		this.showLocNo = showLocNo;
	}
	public String getSimpleDesc() {
		return simpleDesc;
	}
	public void setSimpleDesc(String simpleDesc) {
		this.simpleDesc = simpleDesc;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getThirdRecordId() {
		return thirdRecordId;
	}
	public void setThirdRecordId(String thirdRecordId) {
		this.thirdRecordId = thirdRecordId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getXunleiVipType() {
		return xunleiVipType;
	}
	/**
	 * Like each setter here, stores the given reference as is, with no copy or check, and returns
	 * void, so calls cannot be chained.
	 */
	public void setXunleiVipType(String xunleiVipType) {
		this.xunleiVipType = xunleiVipType;
	}
	
}
