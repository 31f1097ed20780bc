/*
 * Describes one settlement rule for an agent in the agentintosystem table. The rule names the
 * game, whether it settles on top-ups or on consumption, the period type, the entry ratio, the
 * channel and an optional step range bounded by beginmoney and endmoney. Five fields carry
 * @Exclude, which sets them apart from the columns mapped by @Table: desc, plus four p-prefixed
 * fields that pair by name with systype, intoratio, noregulartype and desc. All access is through
 * unchecked getters and setters.
 */
package com.cyvolio.niux.data.vipgame.vo.business;

import com.syriza.common.dao.annotation.Exclude;
import com.syriza.common.dao.annotation.Table;

@Table(tableName = "agentintosystem", pkFieldName = "seqid", pkFieldAssign = false)
public class AgentIntoSystem {
	/**
	 * Integer key here, whereas AgentTestIncome uses a Long key.
	 */
	private Integer seqid;//序列号
	private String agentId;//代理ID
	private String gameid;//游戏ID  101表示全部游戏
	private Integer systype; //结算类型 0充值  1消费
	@Exclude
	private Integer psystype;
	private Integer systemType; //日结>1月结 月结>2季结
	/**
	 * An Integer, so a ratio with a fractional part cannot be stored as is; no range is checked.
	 */
	private Integer intoratio; //入账比例
	@Exclude
	private Integer pintoratio;
	private Integer qudao; //渠道，1 7477 8 充值宝
	/**
	 * Boolean wrapper, null until set, so unboxing it without a null check throws
	 * NullPointerException.
	 */
	private Boolean noregulartype;
	@Exclude
	private Boolean pnoregulartype; 
	/**
	 * Nothing here checks that beginmoney is at most endmoney, and this class does not decide
	 * whether the ends of a step are inclusive.
	 */
	private Integer beginmoney; //(如果比例是阶梯的，则阶梯开始元宝数)
	private Integer endmoney; //结束元宝数
	private String inputby;     
	private String inputtime;         
	private String editby;          
	private String edittime;  
	@Exclude
	private String desc;
	@Exclude
	private String pdesc;

	
	
	/**
	 * Accessors for the excluded fields work like all the others; they only hold values beside the
	 * mapped ones.
	 */
	public Integer getPsystype() {
		return psystype;
	}
	public void setPsystype(Integer psystype) {
		this.psystype = psystype;
	}

	public Integer getPintoratio() {
		return pintoratio;
	}
	public void setPintoratio(Integer pintoratio) {
		this.pintoratio = pintoratio;
	}
	public Boolean getPnoregulartype() {
		return pnoregulartype;
	}
	public void setPnoregulartype(Boolean pnoregulartype) {
		this.pnoregulartype = pnoregulartype;
	}
	

	public String getPdesc() {
		return pdesc;
	}
	public void setPdesc(String pdesc) {
		this.pdesc = pdesc;
	}
	public Integer getSystemType() {
		return systemType;
	}
	public void setSystemType(Integer systemType) {
		this.systemType = systemType;
	}
	public String getAgentId() {
		return agentId;
	}
	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public Integer getIntoratio() {
		return intoratio;
	}
	public void setIntoratio(Integer intoratio) {
		this.intoratio = intoratio;
	}
	public Boolean getNoregulartype() {
		return noregulartype;
	}
	public void setNoregulartype(Boolean noregulartype) {
		this.noregulartype = noregulartype;
	}
	public Integer getQudao() {
		return qudao;
	}
	public void setQudao(Integer qudao) {
		this.qudao = qudao;
	}
	public Integer getSeqid() {
		return seqid;
	}
	public void setSeqid(Integer seqid) {
		this.seqid = seqid;
	}
	public String getGameid() {
		return gameid;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	public Integer getSystype() {
		return systype;
	}
	public void setSystype(Integer systype) {
		this.systype = systype;
	}
	public Integer getBeginmoney() {
		return beginmoney;
	}
	public void setBeginmoney(Integer beginmoney) {
		this.beginmoney = beginmoney;
	}
	public Integer getEndmoney() {
		return endmoney;
	}
	public void setEndmoney(Integer endmoney) {
		this.endmoney = endmoney;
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
	
	
	
}
