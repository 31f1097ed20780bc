package com.syriza.common.dao.vo;

/**
 * 分页参数：页号从1开始，默认第1页、每页20条
 */
public class Page {

	private int pageNo = 1;

	private int pageSize = 20;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Rows skipped before this page; a page number below 1 reads as the first page.
	 */
	public int getOffset() {
		return (Math.max(pageNo, 1) - 1) * pageSize;
	}
}
