/*
 * Forwards CRUD and example queries for Datatables rows to the BaseDaoImpl bean. It adds an
 * unpaged list query and one hand-written join. The join reads each stored field value of one
 * table for a set of business numbers, alongside that field's name and description.
 */
package com.cyvolio.common.dao;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.Bizdatafieldvalue;
import com.cyvolio.common.vo.Datatables;
import com.syriza.common.dao.BaseDaoImpl;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

/**
 * Rows of table datatables through the "BaseDao" bean; queries follow the non-empty fields of the example.
 */
@Repository
public class DatatablesDaoImpl implements IDatatablesDao {

	/**
	 * Resolved by the bean name BaseDao.
	 */
	@Resource(name = "BaseDao")
	private BaseDaoImpl baseDao;

	@Override
	public Datatables insertDatatables(Datatables datatables) {
		baseDao.insertObject(datatables);
		return datatables;
	}

	@Override
	public void updateDatatables(Datatables datatables) {
		baseDao.updateObjectById(datatables);
	}

	@Override
	public void deleteDatatables(Datatables datatables) {
		baseDao.deleteObjectById(Datatables.class, datatables.getSeqid());
	}

	@Override
	public void deleteDatatablesById(long seqid) {
		baseDao.deleteObjectById(Datatables.class, seqid);
	}

	@Override
	public Datatables getDatatablesById(long seqid) {
		return baseDao.findObjectById(Datatables.class, seqid);
	}

	@Override
	public Sheet<Datatables> queryDatatables(Datatables datatables, PagedFliper fliper) {
		return new Sheet<Datatables>(baseDao.count(datatables), baseDao.findByObject(Datatables.class, datatables, fliper));
	}

	@Override
	public List<Datatables> getDatatables(Datatables data) {
		// Passes null instead of a fliper, so no page is handed to findByObject.
		return baseDao.findByObject(Datatables.class, data, null);
	}

	@Override
	public List<Bizdatafieldvalue> getBizfiedvalue(Datatables data, String[] recroles) {
		List<Bizdatafieldvalue> values = new ArrayList<Bizdatafieldvalue>();
		// With no roles, no bizno can match, and returning early avoids building an empty in ()
		// clause, which is invalid SQL.
		if (recroles == null || recroles.length == 0) {
			return values;
		}
		// Parameter order must follow the placeholders: the table seqid first, then one entry per
		// role.
		List<Object> params = new ArrayList<Object>();
		params.add(data.getSeqid());
		String marks = "";
		// Builds one ? per role joined by commas, so roles {"A","B","C"} give "?,?,?" and params
		// [seqid, A, B, C].
		for (String role : recroles) {
			marks += marks.length() == 0 ? "?" : ",?";
			params.add(role);
		}
		// Role values go in only as bound parameters, never into the SQL text. Rows come grouped
		// by bizno, then in field-definition (detail seqid) order.
		return baseDao.findBySql(Bizdatafieldvalue.class, "select b.bizno, d.fieldname, d.fielddesc, b.fieldvalue from datatablebiz b join datatabledetail d on b.detailid = d.seqid"
				+ " where b.tableid = ? and b.bizno in (" + marks + ") order by b.bizno, d.seqid", params);
	}
}
