/*
 * Service layer for Datatabledetail records: every method passes its argument directly to the
 * injected DAO and returns whatever the DAO returns, so any validation or defaults live in the
 * DAO.
 */
package com.cyvolio.common.bo;

import com.cyvolio.common.dao.IDatatabledetailDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.Datatabledetail;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DatatabledetailBoImpl implements IDatatabledetailBo {

    @Autowired
    private IDatatabledetailDao datatabledetailDaoImpl;

	/**
	 * The DAO's returned object is handed back as is; this class fills no field before insertion.
	 */
	@Override
	public Datatabledetail insertDatatabledetail(Datatabledetail datatabledetail) {
		return datatabledetailDaoImpl.insertDatatabledetail(datatabledetail);
	}

	@Override
	public void updateDatatabledetail(Datatabledetail datatabledetail) {
		datatabledetailDaoImpl.updateDatatabledetail(datatabledetail);
	}

	@Override
	public void deleteDatatabledetail(Datatabledetail datatabledetail) {
		datatabledetailDaoImpl.deleteDatatabledetail(datatabledetail);
	}

	@Override
	public void deleteDatatabledetailById(long seqid) {
		datatabledetailDaoImpl.deleteDatatabledetailById(seqid);
	}

	@Override
	public Datatabledetail getDatatabledetailById(long seqid) {
		return datatabledetailDaoImpl.getDatatabledetailById(seqid);
	}

	/**
	 * Filtering and paging rules come entirely from the DAO's queryDatatabledetail.
	 */
	@Override
	public Sheet<Datatabledetail> queryDatatabledetail(Datatabledetail datatabledetail,
			PagedFliper fliper) {
		return datatabledetailDaoImpl.queryDatatabledetail(datatabledetail, fliper);
	}

}
