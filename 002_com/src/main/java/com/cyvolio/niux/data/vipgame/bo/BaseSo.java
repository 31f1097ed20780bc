package com.cyvolio.niux.data.vipgame.bo;

import com.syriza.common.dao.BaseDaoImpl;
import com.syriza.common.dao.vo.Page;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 通用的按对象查询、新增、按主键修改，表和列由对象的注解给出（见 DaoUtil）
 */
@Component
public class BaseSo {

	@Resource(name = "BaseDao")
	private BaseDaoImpl baseDao;

	/**
	 * The first row matching the non-empty fields of example, or null.
	 */
	@SuppressWarnings("unchecked")
	public <T> T findObject(T example) {
		Page page = new Page();
		page.setPageSize(1);
		List<T> list = baseDao.findByObject((Class<T>) example.getClass(), example, page);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * A key the database generates is set on obj.
	 */
	public <T> void addObject(T obj) {
		baseDao.insertObject(obj);
	}

	public <T> void updateObjectById(T obj) {
		baseDao.updateObjectById(obj);
	}
}
