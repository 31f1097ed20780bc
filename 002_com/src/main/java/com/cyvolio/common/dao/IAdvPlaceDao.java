package com.cyvolio.common.dao;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.AdvPlace;

/**
 * 广告位信息
 */
public interface IAdvPlaceDao {

	AdvPlace insertAdvPlace(AdvPlace data);

	void updateAdvPlace(AdvPlace data);

	void deleteAdvPlace(AdvPlace data);

	void deleteAdvPlaceById(long seqid);

	AdvPlace getAdvPlaceById(long seqid);

	Sheet<AdvPlace> queryAdvPlace(AdvPlace data, PagedFliper fliper);

	/**
	 * The first advert place matching the non-empty fields of data, or null.
	 */
	AdvPlace findAAdvPlace(AdvPlace data);
}
