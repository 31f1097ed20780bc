/*
 * Forwards IAdvsDao calls to the BaseDaoImpl bean: inserts and updates as given, deletes and
 * lookups by seqid, queries as count plus page. It also derives the next advid from the numeric
 * maximum of existing ones.
 */
package com.cyvolio.common.dao;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.Advs;
import com.syriza.common.dao.BaseDaoImpl;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

/**
 * Rows of table advs through the "BaseDao" bean; queries follow the non-empty fields of the example.
 */
@Repository
public class AdvsDaoImpl implements IAdvsDao {

	@Resource(name = "BaseDao")
	private BaseDaoImpl baseDao;

	@Override
	public Advs insertAdvs(Advs data) {
		baseDao.insertObject(data);
		return data;
	}

	@Override
	public void updateAdvs(Advs data) {
		baseDao.updateObjectById(data);
	}

	@Override
	public void deleteAdvs(Advs data) {
		baseDao.deleteObjectById(Advs.class, data.getSeqid());
	}

	@Override
	public void deleteAdvsById(long seqid) {
		baseDao.deleteObjectById(Advs.class, seqid);
	}

	@Override
	public Advs getAdvsById(long seqid) {
		return baseDao.findObjectById(Advs.class, seqid);
	}

	@Override
	public Sheet<Advs> queryAdvs(Advs data, PagedFliper fliper) {
		return new Sheet<Advs>(baseDao.count(data), baseDao.findByObject(Advs.class, data, fliper));
	}

	@Override
	public String newAdvid() {
		// advid is text, so it is cast to unsigned before taking max; compared as text, "9" would
		// outrank "10". With advids "9" and "10" the max is 10.
		Long max = baseDao.getJdbcTemplate().queryForObject("select max(cast(advid as unsigned)) from advs", Long.class);
		// max is null on an empty table, giving "1"; a max of 10 gives "11".
		return String.valueOf(max == null ? 1 : max + 1);
	}
}
