package com.syriza.common.dao;

import com.syriza.common.dao.vo.Page;

import java.util.List;

/**
 * 通用DAO：按SQL或按样例对象查询，按SQL执行更新。参数按顺序绑定到SQL中的占位符。
 */
public interface BaseDao {

	/**
	 * Each row maps onto a new clazz object, column to property by name.
	 */
	<T> List<T> findBySql(Class<T> clazz, String sql);

	<T> List<T> findBySql(Class<T> clazz, String sql, List<Object> params);

	/**
	 * Rows of clazz's table matching the non-empty fields of example (DaoUtil.createWhere), one
	 * page of them; a null page returns every match.
	 */
	<T> List<T> findByObject(Class<T> clazz, T example, Page page);

	void execute(String sql, List<Object> params);
}
