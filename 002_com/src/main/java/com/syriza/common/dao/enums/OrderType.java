package com.syriza.common.dao.enums;

public enum OrderType {
	DESC,	//由大到小
	/**
	 * Ascending order is spelled ESC here; use that name as it stands.
	 */
	ESC;	//由小到大
}
