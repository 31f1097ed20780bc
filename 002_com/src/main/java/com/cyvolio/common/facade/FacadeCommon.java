package com.cyvolio.common.facade;

import com.cyvolio.common.bo.IBoFactory;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.AdvPlace;
import com.cyvolio.common.vo.Advs;
import com.syriza.common.dao.BaseDao;

import java.util.ArrayList;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.stereotype.Component;

/**
 * IFacadeCommon over the BO beans. The bean that a context creates records that context; every
 * instance, IFacadeCommon.INSTANCE included, then works on the context recorded last. With none
 * (InitDatabase), the first call starts gameportal-context.xml with the "jndi" profile, whose data
 * source is java:comp/env/jdbc/gameportal.
 */
@Component
public class FacadeCommon implements IFacadeCommon, ApplicationContextAware {

	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		context = applicationContext;
	}

	private static synchronized ApplicationContext getContext() {
		if (context == null) {
			GenericXmlApplicationContext jndiContext = new GenericXmlApplicationContext();
			jndiContext.getEnvironment().setActiveProfiles("jndi");
			jndiContext.load("classpath:gameportal-context.xml");
			jndiContext.refresh();
		}
		return context;
	}

	public static BaseDao getBaseDao() {
		return getContext().getBean("BaseDao", BaseDao.class);
	}

	private static IBoFactory getBoFactory() {
		return getContext().getBean(IBoFactory.class);
	}

	@Override
	public void execUpdSql(String sql) {
		getBaseDao().execute(sql, new ArrayList<Object>());
	}

	@Override
	public String newAdvid() {
		return getBoFactory().getAdvsBo().newAdvid();
	}

	@Override
	public Advs getAdvsById(long seqid) {
		return getBoFactory().getAdvsBo().getAdvsById(seqid);
	}

	@Override
	public AdvPlace findAAdvPlace(AdvPlace data) {
		return getBoFactory().getAdvPlaceBo().findAAdvPlace(data);
	}

	@Override
	public Sheet<Advs> queryAdvs(Advs data, PagedFliper fliper) {
		return getBoFactory().getAdvsBo().queryAdvs(data, fliper);
	}
}
