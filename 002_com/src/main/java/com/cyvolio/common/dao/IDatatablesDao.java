package com.cyvolio.common.dao;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.Bizdatafieldvalue;
import com.cyvolio.common.vo.Datatables;

import java.util.List;

/**
 * 动态数据表
 */
public interface IDatatablesDao {

	Datatables insertDatatables(Datatables datatables);

	void updateDatatables(Datatables datatables);

	void deleteDatatables(Datatables datatables);

	void deleteDatatablesById(long seqid);

	Datatables getDatatablesById(long seqid);

	Sheet<Datatables> queryDatatables(Datatables datatables, PagedFliper fliper);

	List<Datatables> getDatatables(Datatables data);

	/**
	 * Field values of table data held by the business numbers recroles; none for no roles.
	 */
	List<Bizdatafieldvalue> getBizfiedvalue(Datatables data, String[] recroles);
}
