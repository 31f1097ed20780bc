/*
 * Contract for Datatabledetail rows: insert returning the stored object, update, delete by object
 * or by seqid, lookup by seqid, and an example query paged by a fliper into a Sheet.
 */
package com.cyvolio.common.dao;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.Datatabledetail;

/**
 * 动态数据表的字段定义
 */
public interface IDatatabledetailDao {

	Datatabledetail insertDatatabledetail(Datatabledetail datatabledetail);

	void updateDatatabledetail(Datatabledetail datatabledetail);

	void deleteDatatabledetail(Datatabledetail datatabledetail);

	void deleteDatatabledetailById(long seqid);

	Datatabledetail getDatatabledetailById(long seqid);

	Sheet<Datatabledetail> queryDatatabledetail(Datatabledetail datatabledetail, PagedFliper fliper);
}
