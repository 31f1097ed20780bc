/*
 * Holds one configuration row of the laxinye table as a mutable bean. The row describes a display
 * module with its flash and link URLs, an auto-open timer and a top-broadcast switch. It also
 * carries an icon with its own retention time, picture, name and jump target. Every field is
 * private and is reached only through the getter and setter pairs below, which store and return
 * values as given, with no checks or conversion. Every field is a wrapper type or a String, so
 * each starts as null until a caller sets it.
 */
package com.cyvolio.niux.data.vipgame.vo;

import com.syriza.common.dao.annotation.Table;

/**
 * Maps the class to the laxinye table with laXinYeId as its primary-key field; pkFieldAssign is
 * false here, as in the rebate and agent records, while CorporationInfo sets it true.
 */
@Table(tableName = "laxinye", pkFieldName = "laXinYeId", pkFieldAssign = false)
public class LaXinYe {
	/**
	 * Long key, null on a freshly built instance until a setter or the data layer fills it.
	 */
	private Long laXinYeId;
	private String name;// 模块名称，匹配swf文件名称
	private String title; // 模块标题
	private String flashUrl;// flash url
	private String laXinYeUrl; // 点击更多道具礼包需要跳转到的链接
	private String gameId;// 游戏id
	/**
	 * Boolean wrapper, so a never-set value is null, and unboxing it in a test such as if
	 * (getIsValid()) throws NullPointerException; callers should handle null on its own.
	 */
	private Boolean isValid; // 是否可用
	private String inputBy; // 创建人
	/**
	 * Creation and edit times are kept as strings in whatever format the caller supplies; nothing
	 * in this class parses, validates or orders them.
	 */
	private String inputTime; // 创建时间
	private String editBy;
	private String editTime;
	/**
	 * Height and weight are plain strings, so any unit handling or numeric parsing must happen
	 * where they are read.
	 */
	private String height;
	private String weight;
	private Boolean isWebLogin; // 是否开启web游戏 0：false，1：true
	/**
	 * Held as an Integer with no range check, so zero, negative and null values all pass through
	 * unchanged.
	 */
	private Integer autoOpenTime; // 自动弹出时间，单位秒
	/**
	 * The type code is a String, so a comparison against the listed codes must match text, for
	 * example "2".equals(getLaXinYeType()), not an int.
	 */
	private String laXinYeType; // 拉新页类型 1:老版拉新页 2:限时自动弹出 3:分享链接到论坛
	private String cfgUrl;// 配置接口链接
	private Boolean hasTop; // 是否使用最上端那一条广播 0：false，1：true
	/**
	 * Minutes, unchecked like autoOpenTime and null until set.
	 */
	private Integer saveIconTime;// 图标保留时间 单位分钟
	private String iconPic;// 图标
	private String iconJumpUrl;// 图标点击跳转
	private String iconName;// 图标名称
	private String moreGameJumpUrl;// 更多页面点击跳转地址
	
	public String getLaXinYeType() {
		return laXinYeType;
	}
	public void setLaXinYeType(String laXinYeType) {
		this.laXinYeType = laXinYeType;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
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
	public Long getLaXinYeId() {
		return laXinYeId;
	}
	public void setLaXinYeId(Long laXinYeId) {
		this.laXinYeId = laXinYeId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getFlashUrl() {
		return flashUrl;
	}
	public void setFlashUrl(String flashUrl) {
		this.flashUrl = flashUrl;
	}
	public String getLaXinYeUrl() {
		return laXinYeUrl;
	}
	public void setLaXinYeUrl(String laXinYeUrl) {
		this.laXinYeUrl = laXinYeUrl;
	}
	public String getGameId() {
		return gameId;
	}
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	public Boolean getIsValid() {
		return isValid;
	}
	public void setIsValid(Boolean isValid) {
		this.isValid = isValid;
	}
	public Boolean getIsWebLogin() {
		return isWebLogin;
	}
	public void setIsWebLogin(Boolean isWebLogin) {
		this.isWebLogin = isWebLogin;
	}
	public Integer getAutoOpenTime() {
		return autoOpenTime;
	}
	public void setAutoOpenTime(Integer autoOpenTime) {
		this.autoOpenTime = autoOpenTime;
	}
	public String getCfgUrl() {
		return cfgUrl;
	}
	public void setCfgUrl(String cfgUrl) {
		this.cfgUrl = cfgUrl;
	}
	public Integer getSaveIconTime() {
		return saveIconTime;
	}
	public void setSaveIconTime(Integer saveIconTime) {
		this.saveIconTime = saveIconTime;
	}
	public String getIconPic() {
		return iconPic;
	}
	public void setIconPic(String iconPic) {
		this.iconPic = iconPic;
	}
	public String getIconJumpUrl() {
		return iconJumpUrl;
	}
	public void setIconJumpUrl(String iconJumpUrl) {
		this.iconJumpUrl = iconJumpUrl;
	}
	public String getIconName() {
		return iconName;
	}
	public void setIconName(String iconName) {
		this.iconName = iconName;
	}
	public String getMoreGameJumpUrl() {
		return moreGameJumpUrl;
	}
	public void setMoreGameJumpUrl(String moreGameJumpUrl) {
		this.moreGameJumpUrl = moreGameJumpUrl;
	}
	public Boolean getHasTop() {
		return hasTop;
	}
	public void setHasTop(Boolean hasTop) {
		this.hasTop = hasTop;
	}
}
