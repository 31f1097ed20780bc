/*
 * Maps each IAdvPlaceDao call onto the shared BaseDaoImpl bean. Inserts and updates pass the
 * object through, while deletes and lookups go by its seqid. Queries pair a row count with one
 * page of matches.
 */
package com.cyvolio.common.dao;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.AdvPlace;
import com.syriza.common.dao.BaseDaoImpl;
import com.syriza.common.dao.vo.Page;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

/**
 * Rows of table advplace through the "BaseDao" bean; queries follow the non-empty fields of the example.
 */
@Repository
public class AdvPlaceDaoImpl implements IAdvPlaceDao {

	/**
	 * Injected by bean name, so the context must hold a bean called BaseDao; every method here
	 * goes through it.
	 */
	@Resource(name = "BaseDao")
	private BaseDaoImpl baseDao;

	@Override
	public AdvPlace insertAdvPlace(AdvPlace data) {
		// Returns the argument itself rather than reloading the row.
		baseDao.insertObject(data);
		return data;
	}

	@Override
	public void updateAdvPlace(AdvPlace data) {
		baseDao.updateObjectById(data);
	}

	@Override
	public void deleteAdvPlace(AdvPlace data) {
		// Only the seqid of data is read, so its other fields do not affect which row is deleted.
		baseDao.deleteObjectById(AdvPlace.class, data.getSeqid());
	}

	@Override
	public void deleteAdvPlaceById(long seqid) {
		baseDao.deleteObjectById(AdvPlace.class, seqid);
	}

	@Override
	public AdvPlace getAdvPlaceById(long seqid) {
		return baseDao.findObjectById(AdvPlace.class, seqid);
	}

	@Override
	public Sheet<AdvPlace> queryAdvPlace(AdvPlace data, PagedFliper fliper) {
		// count(data) takes no fliper, so the total covers every match while the list holds only
		// the requested page.
		return new Sheet<AdvPlace>(baseDao.count(data), baseDao.findByObject(AdvPlace.class, data, fliper));
	}

	@Override
	public AdvPlace findAAdvPlace(AdvPlace data) {
		// A page size of one limits the search to the first match, and an empty list becomes null
		// instead of an index error.
		Page page = new Page();
		page.setPageSize(1);
		List<AdvPlace> list = baseDao.findByObject(AdvPlace.class, data, page);
		return list.isEmpty() ? null : list.get(0);
	}
}
