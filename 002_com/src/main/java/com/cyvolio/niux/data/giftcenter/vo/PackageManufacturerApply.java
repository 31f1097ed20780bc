/*
 * Carries one row of package_manufacturer_apply: an application tied to manufacturerid, with apply
 * and approve ids, their dates, a status and a failure reason.
 */
package com.cyvolio.niux.data.giftcenter.vo;

import com.syriza.common.dao.annotation.Table;

@Table(tableName = "package_manufacturer_apply", pkFieldName = "seqid", pkFieldAssign = false)
public class PackageManufacturerApply {
	private Long seqid;
	private Long manufacturerid;
	/**
	 * applyid and approveid are Strings while manufacturerid is a Long, so matching them against
	 * numeric ids needs a conversion.
	 */
	private String applyid;
	private String approveid;
	/**
	 * Dates are Strings, so no format is enforced here; any date logic must parse them.
	 */
	private String applydate;
	private String approvedate;
	private String failreason;
	/**
	 * failreason and status are independent fields; nothing here keeps them consistent.
	 */
	private Integer status;
	public Long getSeqid() {
		return seqid;
	}
	public void setSeqid(Long seqid) {
		this.seqid = seqid;
	}
	public Long getManufacturerid() {
		return manufacturerid;
	}
	public void setManufacturerid(Long manufacturerid) {
		this.manufacturerid = manufacturerid;
	}
	public String getApplyid() {
		return applyid;
	}
	public void setApplyid(String applyid) {
		this.applyid = applyid;
	}
	public String getApproveid() {
		return approveid;
	}
	public void setApproveid(String approveid) {
		this.approveid = approveid;
	}
	public String getApplydate() {
		return applydate;
	}
	public void setApplydate(String applydate) {
		this.applydate = applydate;
	}
	public String getApprovedate() {
		return approvedate;
	}
	public void setApprovedate(String approvedate) {
		this.approvedate = approvedate;
	}
	public String getFailreason() {
		return failreason;
	}
	public void setFailreason(String failreason) {
		this.failreason = failreason;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}

}
