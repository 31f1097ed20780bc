/*
 * Holds one client-address condition of an audit strategy as plain text properties, with no checks
 * or conversion.
 */
package com.calrovo.masking.entity.orm.table.core.strategy.audit.conditions;

/**
 * A client address condition: "=" or "<>" against matchval, "=%" or "<>%" against the range
 * startval..endval.
 */
public class AuditIpConditions {

	private String matchsymbol;

	private String matchval;

	/**
	 * The range ends are kept as given: nothing here parses them as addresses or checks that
	 * startval comes first.
	 */
	private String startval;

	private String endval;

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

	public String getStartval() {
		return startval;
	}

	public void setStartval(String startval) {
		this.startval = startval;
	}

	public String getEndval() {
		return endval;
	}

	public void setEndval(String endval) {
		this.endval = endval;
	}
}
