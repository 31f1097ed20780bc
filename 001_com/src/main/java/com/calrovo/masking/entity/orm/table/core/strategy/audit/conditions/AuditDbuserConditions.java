package com.calrovo.masking.entity.orm.table.core.strategy.audit.conditions;

/**
 * A condition of an audit strategy: matchsymbol ("=" or "<>") compared with matchval.
 */
public class AuditDbuserConditions {

	private String matchsymbol;

	private String matchval;

	public String getMatchsymbol() {
		return matchsymbol;
	}

	public void setMatchsymbol(String matchsymbol) {
		this.matchsymbol = matchsymbol;
	}

	public String getMatchval() {
		return matchval;
	}

	public void setMatchval(String matchval) {
		this.matchval = matchval;
	}
}
