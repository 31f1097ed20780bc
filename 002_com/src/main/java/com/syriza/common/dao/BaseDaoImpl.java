/*
 * Runs SQL on the JdbcTemplate of JdbcDaoSupport and builds the object statements from what
 * DaoUtil reads off a class: its table name, its primary-key field, its column fields and a where
 * clause from a filled example. Every read ends in findBySql, which maps each row onto clazz by
 * property name. Writes go through execute, except an insert whose key the database assigns, which
 * is run here so the new key can be read back onto the object.
 */
package com.syriza.common.dao;

import com.syriza.common.dao.annotation.Table;
import com.syriza.common.dao.presql.CountSelect;
import com.syriza.common.dao.util.DaoUtil;
import com.syriza.common.dao.vo.Page;

import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * BaseDao on spring-jdbc. Subclasses query through getJdbcTemplate(); the object methods below
 * build their SQL from the Table, Column and Exclude annotations (DaoUtil).
 */
public class BaseDaoImpl extends JdbcDaoSupport implements BaseDao {

	@Override
	public <T> List<T> findBySql(Class<T> clazz, String sql) {
		// Passes an empty parameter list, so the SQL must contain no ? marks.
		return findBySql(clazz, sql, new ArrayList<Object>());
	}

	@Override
	public <T> List<T> findBySql(Class<T> clazz, String sql, List<Object> params) {
		BeanPropertyRowMapper<T> mapper = BeanPropertyRowMapper.newInstance(clazz);
		// With this flag a NULL column gives an int or boolean property its default (0, false)
		// instead of failing the row mapping.
		mapper.setPrimitivesDefaultedForNullValue(true);
		return getJdbcTemplate().query(sql, mapper, params.toArray());
	}

	/**
	 * Ordered by the primary key, so that pages follow one another.
	 */
	@Override
	public <T> List<T> findByObject(Class<T> clazz, T example, Page page) {
		// params takes the where values first and the two limit values last, the same order as the
		// ? marks in the finished SQL.
		List<Object> params = new ArrayList<Object>();
		// For a class with table t and key field id, an example with only name set, and page 3 of
		// size 20, the SQL is "select * from t where name=? order by id limit ?,?" with params
		// [name, 40, 20]; an example with nothing set gives no where clause and selects the whole
		// table.
		StringBuilder sql = new StringBuilder("select * from ").append(DaoUtil.getTableName(clazz))
				.append(DaoUtil.createWhere(example, params));
		Field pk = DaoUtil.getPkField(clazz);
		// Without a primary-key field no order by is added.
		if (pk != null) {
			sql.append(" order by ").append(DaoUtil.getColumnName(pk));
		}
		if (page != null) {
			sql.append(" limit ?,?");
			params.add(page.getOffset());
			params.add(page.getPageSize());
		}
		return findBySql(clazz, sql.toString(), params);
	}

	@Override
	public void execute(String sql, List<Object> params) {
		getJdbcTemplate().update(sql, params.toArray());
	}

	/**
	 * Rows matching example, as findByObject selects them.
	 */
	public int count(Object example) {
		CountSelect select = new CountSelect(example);
		// queryForObject expects the count SQL to return exactly one row with one column.
		return getJdbcTemplate().queryForObject(select.getPreSql(), Integer.class, select.getParamsList().toArray());
	}

	public <T> T findObjectById(Class<T> clazz, Object id) {
		List<T> list = findBySql(clazz, "select * from " + DaoUtil.getTableName(clazz) + " where "
				+ DaoUtil.getColumnName(DaoUtil.getPkField(clazz)) + "=?", asList(id));
		// No row gives null; if several rows share the key, only the first is returned.
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Inserts the non-null columns of obj. A key the database assigns (Table.pkFieldAssign false)
	 * is left out and the generated value is set on obj.
	 */
	public void insertObject(Object obj) {
		Class<?> clazz = obj.getClass();
		Table table = DaoUtil.getTable(clazz);
		final Field pk = DaoUtil.getPkField(clazz);
		// pk is non-null only when getTable found an annotation, so table is never null when
		// pkFieldAssign is read.
		boolean generated = pk != null && !table.pkFieldAssign();
		StringBuilder columns = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		final List<Object> params = new ArrayList<Object>();
		for (Field f : DaoUtil.getColumnFields(clazz)) {
			Object value = DaoUtil.getValue(f, obj);
			// Null fields are left out so the column keeps its database default, and a generated
			// key is left out even when set; fields id (generated), name "x" and note null give
			// "insert into t (name) values (?)".
			if (value == null || (generated && f.equals(pk))) {
				continue;
			}
			// A comma goes before every column but the first, which keeps columns, marks and
			// params in step.
			columns.append(columns.length() == 0 ? "" : ",").append(DaoUtil.getColumnName(f));
			marks.append(marks.length() == 0 ? "?" : ",?");
			params.add(value);
		}
		final String sql = "insert into " + DaoUtil.getTableName(clazz) + " (" + columns + ") values (" + marks + ")";
		// With an assigned key the key is an ordinary column value and nothing has to be read
		// back.
		if (!generated) {
			execute(sql, params);
			return;
		}
		KeyHolder keyHolder = new GeneratedKeyHolder();
		getJdbcTemplate().update(con -> {
			// RETURN_GENERATED_KEYS makes the driver report the new key into keyHolder; parameters
			// are bound 1-based in list order.
			PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			for (int i = 0; i < params.size(); i++) {
				ps.setObject(i + 1, params.get(i));
			}
			return ps;
		}, keyHolder);
		// getKey expects one numeric generated key, and setValue converts it to the type of the
		// key field.
		DaoUtil.setValue(pk, obj, keyHolder.getKey());
	}

	/**
	 * Writes every column of obj, nulls included, to the row with obj's primary key.
	 */
	public void updateObjectById(Object obj) {
		Field pk = DaoUtil.getPkField(obj.getClass());
		StringBuilder sql = new StringBuilder("update ").append(DaoUtil.getTableName(obj.getClass())).append(" set ");
		List<Object> params = new ArrayList<Object>();
		for (Field f : DaoUtil.getColumnFields(obj.getClass())) {
			// Field.equals compares declaring class, name and type, so only the key field is kept
			// out of the set list.
			if (!f.equals(pk)) {
				// An empty params list marks the first assignment, which gets no comma; fields id,
				// a, b give "update t set a=?,b=? where id=?" with params [a, b, id].
				sql.append(params.isEmpty() ? "" : ",").append(DaoUtil.getColumnName(f)).append("=?");
				params.add(DaoUtil.getValue(f, obj));
			}
		}
		sql.append(" where ").append(DaoUtil.getColumnName(pk)).append("=?");
		// The key value is bound last, to match the single ? of the where clause.
		params.add(DaoUtil.getValue(pk, obj));
		execute(sql.toString(), params);
	}

	public void deleteObjectById(Class<?> clazz, Object id) {
		// Requires a primary-key field; id is bound to its column.
		execute("delete from " + DaoUtil.getTableName(clazz) + " where " + DaoUtil.getColumnName(DaoUtil.getPkField(clazz)) + "=?", asList(id));
	}

	/**
	 * Wraps one value in the List<Object> that findBySql and execute take.
	 */
	private static List<Object> asList(Object value) {
		List<Object> list = new ArrayList<Object>();
		list.add(value);
		return list;
	}
}
