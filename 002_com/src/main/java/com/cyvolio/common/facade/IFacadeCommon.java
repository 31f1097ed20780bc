package com.cyvolio.common.facade;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.AdvPlace;
import com.cyvolio.common.vo.Advs;

/**
 * 公共平台门面：INSTANCE 转到最近启动的 Spring 上下文中的 BO；还没有上下文时，按 JNDI 数据源启动一个
 */
public interface IFacadeCommon {

	IFacadeCommon INSTANCE = new FacadeCommon();

	/**
	 * Runs one SQL statement without parameters.
	 */
	void execUpdSql(String sql);

	String newAdvid();

	Advs getAdvsById(long seqid);

	AdvPlace findAAdvPlace(AdvPlace data);

	Sheet<Advs> queryAdvs(Advs data, PagedFliper fliper);
}
