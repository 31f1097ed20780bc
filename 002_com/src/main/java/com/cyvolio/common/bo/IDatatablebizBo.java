/*
 * Declares insert, update, and delete by object or by long seqid for Datatablebiz records, plus
 * lookup by seqid and a paged query that returns a Sheet for a PagedFliper.
 */
package com.cyvolio.common.bo;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.Datatablebiz;

public interface IDatatablebizBo {

	Datatablebiz insertDatatablebiz(Datatablebiz datatablebiz);

	void updateDatatablebiz(Datatablebiz datatablebiz);

	void deleteDatatablebiz(Datatablebiz datatablebiz);

	void deleteDatatablebizById(long seqid);

	Datatablebiz getDatatablebizById(long seqid);

	Sheet<Datatablebiz> queryDatatablebiz(Datatablebiz datatablebiz, PagedFliper fliper);
}
