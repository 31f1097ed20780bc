/*
 * Service layer for Datatablebiz records that forwards each call unchanged to the injected DAO and
 * returns its result, adding no checks, defaults or timestamps of its own.
 */
package com.cyvolio.common.bo;

import com.cyvolio.common.dao.IDatatablebizDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.Datatablebiz;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DatatablebizBoImpl implements IDatatablebizBo {

    @Autowired
    private IDatatablebizDao datatablebizDaoImpl;

	
	@Override
	public Datatablebiz insertDatatablebiz(Datatablebiz datatablebiz) {
		return datatablebizDaoImpl.insertDatatablebiz(datatablebiz);
	}

	@Override
	public void updateDatatablebiz(Datatablebiz datatablebiz) {
		datatablebizDaoImpl.updateDatatablebiz(datatablebiz);
	}

	@Override
	public void deleteDatatablebiz(Datatablebiz datatablebiz) {
		datatablebizDaoImpl.deleteDatatablebiz(datatablebiz);
	}

	@Override
	public void deleteDatatablebizById(long seqid) {
		datatablebizDaoImpl.deleteDatatablebizById(seqid);
	}

	@Override
	public Datatablebiz getDatatablebizById(long seqid) {
		return datatablebizDaoImpl.getDatatablebizById(seqid);
	}

	/**
	 * The criteria object and the paging object go to the DAO as given; how blank criteria or a
	 * null fliper are handled is decided there.
	 */
	@Override
	public Sheet<Datatablebiz> queryDatatablebiz(Datatablebiz datatablebiz,
			PagedFliper fliper) {
		return datatablebizDaoImpl.queryDatatablebiz(datatablebiz, fliper);
	}

}
