package com.calrovo.masking.vo.masking;

/**
 * One masked column and its JEXL expression, in which $value stands for the value read.
 */
public class MaskingColumnInfo {

	private String columnname;

	private String expression;

	public String getColumnname() {
		return columnname;
	}

	public void setColumnname(String columnname) {
		this.columnname = columnname;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}
}
