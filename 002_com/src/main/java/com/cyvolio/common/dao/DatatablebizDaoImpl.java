/*
 * Forwards each IDatatablebizDao call to the BaseDaoImpl bean named BaseDao. Inserts and updates
 * pass the object as given, and insert hands the same instance back. Both deletes and the lookup
 * go by seqid, so deleting by object reads only its seqid. A query returns a Sheet pairing the
 * unpaged match count with the page of rows the fliper selects.
 */
package com.cyvolio.common.dao;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.Datatablebiz;
import com.syriza.common.dao.BaseDaoImpl;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

/**
 * Rows of table datatablebiz through the "BaseDao" bean; queries follow the non-empty fields of the example.
 */
@Repository
public class DatatablebizDaoImpl implements IDatatablebizDao {

	/**
	 * Resolved by the bean name BaseDao, shared with the other DAOs here.
	 */
	@Resource(name = "BaseDao")
	private BaseDaoImpl baseDao;

	@Override
	public Datatablebiz insertDatatablebiz(Datatablebiz datatablebiz) {
		baseDao.insertObject(datatablebiz);
		return datatablebiz;
	}

	@Override
	public void updateDatatablebiz(Datatablebiz datatablebiz) {
		baseDao.updateObjectById(datatablebiz);
	}

	@Override
	public void deleteDatatablebiz(Datatablebiz datatablebiz) {
		baseDao.deleteObjectById(Datatablebiz.class, datatablebiz.getSeqid());
	}

	@Override
	public void deleteDatatablebizById(long seqid) {
		baseDao.deleteObjectById(Datatablebiz.class, seqid);
	}

	@Override
	public Datatablebiz getDatatablebizById(long seqid) {
		return baseDao.findObjectById(Datatablebiz.class, seqid);
	}

	@Override
	public Sheet<Datatablebiz> queryDatatablebiz(Datatablebiz datatablebiz, PagedFliper fliper) {
		// The count ignores the fliper, so Sheet gets the full total alongside one page.
		return new Sheet<Datatablebiz>(baseDao.count(datatablebiz), baseDao.findByObject(Datatablebiz.class, datatablebiz, fliper));
	}
}
