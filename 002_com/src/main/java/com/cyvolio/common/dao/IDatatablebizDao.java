/*
 * Contract for Datatablebiz rows: insert returning the row, update, delete by object or seqid,
 * lookup by seqid, and a paged example query returning a Sheet.
 */
package com.cyvolio.common.dao;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.Datatablebiz;

/**
 * 动态数据表的业务字段值
 */
public interface IDatatablebizDao {

	Datatablebiz insertDatatablebiz(Datatablebiz datatablebiz);

	void updateDatatablebiz(Datatablebiz datatablebiz);

	void deleteDatatablebiz(Datatablebiz datatablebiz);

	void deleteDatatablebizById(long seqid);

	Datatablebiz getDatatablebizById(long seqid);

	Sheet<Datatablebiz> queryDatatablebiz(Datatablebiz datatablebiz, PagedFliper fliper);
}
