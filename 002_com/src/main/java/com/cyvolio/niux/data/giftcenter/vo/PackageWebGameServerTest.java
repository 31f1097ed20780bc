/*
 * Carries one row of package_webgameserver_test: a game, platform and server with a test day and
 * time, a type, a url, a gift id, a status, an order number, and who edited the row and when.
 */
package com.cyvolio.niux.data.giftcenter.vo;

import com.syriza.common.dao.annotation.Table;

@Table(tableName = "package_webgameserver_test", pkFieldName = "seqid", pkFieldAssign = false)
public class PackageWebGameServerTest {
	private Long seqid;
	private Long gameid;
	/**
	 * Day and time are kept as separate Strings, so a full moment must be built from both;
	 * applyTime and edittime are Strings too.
	 */
	private String testday;
	private String testtime;
	/**
	 * type is an Integer, while the test-type labels in ManufacturerDictionary use String keys, so
	 * looking it up there needs String.valueOf(type), e.g. 3 becomes "3".
	 */
	private Integer type;
	private String url;
	private Long giftid;
	private Integer status;
	private String editby;
	private String edittime;
	private Integer orderno;
	private Long platformId;
	private String applyTime;
	/**
	 * serverid is an Integer while the other ids are Longs; every field is a wrapper, so unset
	 * columns stay null.
	 */
	private Integer serverid;
	
	public Integer getServerid() {
		return serverid;
	}
	public void setServerid(Integer serverid) {
		this.serverid = serverid;
	}
	public Long getPlatformId() {
		return platformId;
	}
	public void setPlatformId(Long platformId) {
		this.platformId = platformId;
	}
	public String getApplyTime() {
		return applyTime;
	}
	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}
	public Long getSeqid() {
		return seqid;
	}
	public void setSeqid(Long seqid) {
		this.seqid = seqid;
	}
	public Long getGameid() {
		return gameid;
	}
	public void setGameid(Long gameid) {
		this.gameid = gameid;
	}
	public String getTestday() {
		return testday;
	}
	public void setTestday(String testday) {
		this.testday = testday;
	}
	public String getTesttime() {
		return testtime;
	}
	public void setTesttime(String testtime) {
		this.testtime = testtime;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public Long getGiftid() {
		return giftid;
	}
	public void setGiftid(Long giftid) {
		this.giftid = giftid;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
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
	public Integer getOrderno() {
		return orderno;
	}
	public void setOrderno(Integer orderno) {
		this.orderno = orderno;
	}
	
}
