/*
 * Builds three data tables, gives two of them field values keyed by biz numbers, and checks that
 * getFinalDatatables keeps only tables with values for the requested numbers. value() inserts the
 * detail row before the biz row because the biz row needs the detail's seqid, and both rows need
 * the table's seqid from insertDatatables.
 */
package com.cyvolio.common.bo;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvolio.common.util.GamePortalContext;
import com.cyvolio.common.vo.Bizdatafieldvalue;
import com.cyvolio.common.vo.Datatablebiz;
import com.cyvolio.common.vo.Datatabledetail;
import com.cyvolio.common.vo.Datatables;

import java.util.List;

import org.junit.jupiter.api.Test;

class DatatablesBoTest {

	private final IBoFactory factory = GamePortalContext.get().getBean(IBoFactory.class);

	private Datatables table(String name) {
		Datatables table = new Datatables();
		table.setTablename(name);
		return factory.getDatatablesBo().insertDatatables(table);
	}

	private void value(Datatables table, String field, String bizno, String value) {
		Datatabledetail detail = new Datatabledetail();
		detail.setTableid(table.getSeqid());
		detail.setFieldname(field);
		factory.getDatatabledetailBo().insertDatatabledetail(detail);
		Datatablebiz biz = new Datatablebiz();
		biz.setTableid(table.getSeqid());
		biz.setDetailid(detail.getSeqid());
		biz.setBizno(bizno);
		biz.setFieldvalue(value);
		factory.getDatatablebizBo().insertDatatablebiz(biz);
	}

	@Test
	void finalDatatablesKeepOnlyTablesWithValuesForTheRoles() {
		Datatables sales = table("sales");
		Datatables stock = table("stock");
		Datatables empty = table("empty");
		value(sales, "total", "r1", "100");
		value(sales, "region", "r2", "north");
		value(stock, "count", "r3", "7");
		// insertDatatables must fill edittime, even though the test never sets it.
		assertNotNull(factory.getDatatablesBo().getDatatablesById(empty.getSeqid()).getEdittime());

		// r3 belongs to stock, so only sales is kept for r1 and r2; its two values are expected in
		// the order they were inserted.
		List<Datatables> tables = factory.getDatatablesBo().getFinalDatatables(new String[] { "r1", "r2" });
		assertEquals(1, tables.size());
		Datatables kept = tables.get(0);
		assertEquals("sales", kept.getTablename());
		assertTrue(kept.isHasData());
		List<Bizdatafieldvalue> values = kept.getFieldValue();
		assertEquals("total=100 region=north", values.get(0).getFieldname() + "=" + values.get(0).getFieldvalue() + " "
				+ values.get(1).getFieldname() + "=" + values.get(1).getFieldvalue());
		// An empty array of biz numbers gives an empty list.
		assertTrue(factory.getDatatablesBo().getFinalDatatables(new String[0]).isEmpty());

		factory.getDatatablesBo().deleteDatatablesById(stock.getSeqid());
		// After stock is deleted, an example with nothing set matches the two tables left, sales
		// and empty.
		assertEquals(2, factory.getDatatablesBo().getDatatables(new Datatables()).size());
	}
}
