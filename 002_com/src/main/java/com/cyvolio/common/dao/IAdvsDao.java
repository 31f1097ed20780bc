package com.cyvolio.common.dao;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.Advs;

/**
 * 广告信息
 */
public interface IAdvsDao {

	Advs insertAdvs(Advs data);

	void updateAdvs(Advs data);

	void deleteAdvs(Advs data);

	void deleteAdvsById(long seqid);

	Advs getAdvsById(long seqid);

	Sheet<Advs> queryAdvs(Advs data, PagedFliper fliper);

	/**
	 * One more than the largest numeric advid, "1" for the first advert.
	 */
	String newAdvid();
}
