/*
 * Forwards each IDatatabledetailDao call to the BaseDaoImpl bean named BaseDao. Insert returns the
 * same instance it stored, and update writes the row matching the object's seqid. Both delete
 * forms act on seqid alone, and the lookup fetches by seqid. A query pairs a count of all matches
 * with the page of matches the fliper selects, wrapped in a Sheet.
 */
package com.cyvolio.common.dao;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.Datatabledetail;
import com.syriza.common.dao.BaseDaoImpl;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

/**
 * Rows of table datatabledetail through the "BaseDao" bean; queries follow the non-empty fields of the example.
 */
@Repository
public class DatatabledetailDaoImpl implements IDatatabledetailDao {

	/**
	 * Resolved by the bean name BaseDao; every method here depends on it.
	 */
	@Resource(name = "BaseDao")
	private BaseDaoImpl baseDao;

	@Override
	public Datatabledetail insertDatatabledetail(Datatabledetail datatabledetail) {
		baseDao.insertObject(datatabledetail);
		return datatabledetail;
	}

	@Override
	public void updateDatatabledetail(Datatabledetail datatabledetail) {
		baseDao.updateObjectById(datatabledetail);
	}

	@Override
	public void deleteDatatabledetail(Datatabledetail datatabledetail) {
		// Only getSeqid() of the argument is used.
		baseDao.deleteObjectById(Datatabledetail.class, datatabledetail.getSeqid());
	}

	@Override
	public void deleteDatatabledetailById(long seqid) {
		baseDao.deleteObjectById(Datatabledetail.class, seqid);
	}

	@Override
	public Datatabledetail getDatatabledetailById(long seqid) {
		return baseDao.findObjectById(Datatabledetail.class, seqid);
	}

	@Override
	public Sheet<Datatabledetail> queryDatatabledetail(Datatabledetail datatabledetail, PagedFliper fliper) {
		// The count is taken without paging, so the Sheet total spans all pages.
		return new Sheet<Datatabledetail>(baseDao.count(datatabledetail), baseDao.findByObject(Datatabledetail.class, datatabledetail, fliper));
	}
}
