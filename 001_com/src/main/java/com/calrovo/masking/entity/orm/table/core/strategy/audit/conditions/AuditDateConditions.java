package com.calrovo.masking.entity.orm.table.core.strategy.audit.conditions;

/**
 * A time window of an audit strategy, each end as "yyyy/MM/dd HH:mm".
 */
public class AuditDateConditions {

	private String starttime;

	private String endtime;

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
}
