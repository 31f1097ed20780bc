/*
 * Declares CRUD for Advs records keyed by a long seqid, a paged query that returns a Sheet for a
 * PagedFliper, and newAdvid returning a String.
 */
package com.cyvolio.common.bo;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.Advs;

public interface IAdvsBo {

	Advs getAdvsById(long seqid);

	Advs insertAdvs(Advs data);

	void updateAdvs(Advs data);

	void deleteAdvsById(long seqid);

	void deleteAdvs(Advs data);

	Sheet<Advs> queryAdvs(Advs data, PagedFliper fliper);

	String newAdvid();
}
