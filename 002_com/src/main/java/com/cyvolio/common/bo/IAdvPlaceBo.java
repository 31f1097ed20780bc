/*
 * Declares CRUD for AdvPlace records keyed by a long seqid, a paged query that returns a Sheet for
 * a PagedFliper, and findAAdvPlace returning one AdvPlace.
 */
package com.cyvolio.common.bo;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.AdvPlace;

public interface IAdvPlaceBo {

	AdvPlace getAdvPlaceById(long seqid);

	AdvPlace insertAdvPlace(AdvPlace data);

	void updateAdvPlace(AdvPlace data);

	void deleteAdvPlaceById(long seqid);

	void deleteAdvPlace(AdvPlace data);

	Sheet<AdvPlace> queryAdvPlace(AdvPlace data, PagedFliper fliper);

	AdvPlace findAAdvPlace(AdvPlace data);
}
