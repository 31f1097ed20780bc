/*
 * Declares CRUD by object or long seqid for Datatables records and a paged query that returns a
 * Sheet for a PagedFliper. It also declares getDatatables, which takes a Datatables and returns a
 * list, and getFinalDatatables, which builds a list from a recroles string array.
 */
package com.cyvolio.common.bo;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.Datatables;

import java.util.List;

public interface IDatatablesBo {

	Datatables insertDatatables(Datatables datatables);

	void updateDatatables(Datatables datatables);

	void deleteDatatables(Datatables datatables);

	void deleteDatatablesById(long seqid);

	Datatables getDatatablesById(long seqid);

	Sheet<Datatables> queryDatatables(Datatables datatables, PagedFliper fliper);

	List<Datatables> getDatatables(Datatables data);

	List<Datatables> getFinalDatatables(String[] recroles);
}
