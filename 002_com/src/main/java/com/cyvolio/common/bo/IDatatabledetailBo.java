/*
 * Declares insert, update, and delete by object or by long seqid for Datatabledetail records, plus
 * lookup by seqid and a paged query that returns a Sheet for a PagedFliper.
 */
package com.cyvolio.common.bo;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.Datatabledetail;

public interface IDatatabledetailBo {

	Datatabledetail insertDatatabledetail(Datatabledetail datatabledetail);

	void updateDatatabledetail(Datatabledetail datatabledetail);

	void deleteDatatabledetail(Datatabledetail datatabledetail);

	void deleteDatatabledetailById(long seqid);

	Datatabledetail getDatatabledetailById(long seqid);

	Sheet<Datatabledetail> queryDatatabledetail(Datatabledetail datatabledetail, PagedFliper fliper);
}
