/*
 * Bean of settings for a PDF table export: target class, title, three parallel comma-separated
 * lists (headers, field names, styles), the rows, and layout numbers. Getters and setters only
 * store and return values, with no checks.
 */
package com.cyvolio.common.util;

import java.util.ArrayList;

/**
 * PdfExplorer 的参数: 表头、字段名与样式均以逗号分隔, 个数相同
 */
public class ExplorerParams<T> {
	/**
	 * Class of the row objects in datalist.
	 */
	private Class<T> clazz;
	private String title;
	/**
	 * Together with dataFieldNames and dataFieldStyles, position by position; "Name,Age" pairs
	 * with "name,age", so the three lists must have the same length.
	 */
	private String headerNames;
	private String dataFieldNames;
	private String dataFieldStyles;
	/**
	 * Rows to print, each an instance of clazz.
	 */
	private ArrayList<T> datalist;
	/**
	 * Defaults until a setter changes them: font size 10, page size 20, cell padding 2, cell
	 * spacing 0.
	 */
	private int fontSize = 10;
	private int pageSize = 20;
	private float tableCellPadding = 2;
	private float tableCellSpace = 0;

	public Class<T> getClazz() {
		return clazz;
	}

	public void setClazz(Class<T> clazz) {
		this.clazz = clazz;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHeaderNames() {
		return headerNames;
	}

	public void setHeaderNames(String headerNames) {
		this.headerNames = headerNames;
	}

	public String getDataFieldNames() {
		return dataFieldNames;
	}

	public void setDataFieldNames(String dataFieldNames) {
		this.dataFieldNames = dataFieldNames;
	}

	public String getDataFieldStyles() {
		return dataFieldStyles;
	}

	public void setDataFieldStyles(String dataFieldStyles) {
		this.dataFieldStyles = dataFieldStyles;
	}

	public ArrayList<T> getDatalist() {
		return datalist;
	}

	public void setDatalist(ArrayList<T> datalist) {
		this.datalist = datalist;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public float getTableCellPadding() {
		return tableCellPadding;
	}

	public void setTableCellPadding(float tableCellPadding) {
		this.tableCellPadding = tableCellPadding;
	}

	public float getTableCellSpace() {
		return tableCellSpace;
	}

	public void setTableCellSpace(float tableCellSpace) {
		this.tableCellSpace = tableCellSpace;
	}
}
