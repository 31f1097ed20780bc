package com.syriza.common.dao.util;

import com.syriza.common.dao.annotation.Column;
import com.syriza.common.dao.annotation.Exclude;
import com.syriza.common.dao.annotation.Table;
import com.syriza.common.dao.enums.Operator;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.PropertyAccessorFactory;

/**
 * 根据注解生成表名、查询条件，及取得主键和列对应的字段
 */
public class DaoUtil {

	/**
	 * The Table annotation of clazz or of its nearest superclass that carries one; null if none.
	 */
	public static Table getTable(Class<?> clazz) {
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			Table table = c.getAnnotation(Table.class);
			if (table != null) {
				return table;
			}
		}
		return null;
	}

	/**
	 * Table.tableName, or the class name in lower case when it is empty or absent.
	 */
	public static String getTableName(Class<?> clazz) {
		Table table = getTable(clazz);
		if (table != null && table.tableName().length() > 0) {
			return table.tableName();
		}
		return clazz.getSimpleName().toLowerCase();
	}

	/**
	 * The field named by Table.pkFieldName, matched regardless of case; null without one.
	 */
	public static Field getPkField(Class<?> clazz) {
		Table table = getTable(clazz);
		if (table == null || table.pkFieldName().length() == 0) {
			return null;
		}
		for (Field f : getFields(clazz)) {
			if (f.getName().equalsIgnoreCase(table.pkFieldName())) {
				return f;
			}
		}
		return null;
	}

	/**
	 * Fields that are columns of the table: not Exclude, not query-only (isWhereColumn).
	 */
	public static List<Field> getColumnFields(Class<?> clazz) {
		List<Field> columns = new ArrayList<Field>();
		for (Field f : getFields(clazz)) {
			Column column = f.getAnnotation(Column.class);
			if (column == null || !column.isWhereColumn()) {
				columns.add(f);
			}
		}
		return columns;
	}

	public static String getColumnName(Field f) {
		Column column = f.getAnnotation(Column.class);
		return column != null && column.columnName().length() > 0 ? column.columnName() : f.getName();
	}

	public static Object getValue(Field f, Object obj) {
		return PropertyAccessorFactory.forDirectFieldAccess(obj).getPropertyValue(f.getName());
	}

	/**
	 * Converts value to the field's type (a generated key comes back as some Number).
	 */
	public static void setValue(Field f, Object obj, Object value) {
		PropertyAccessorFactory.forDirectFieldAccess(obj).setPropertyValue(f.getName(), value);
	}

	/**
	 * 生成查询条件，如 " where gameId=? and dayTime>=?"，参数依次加入params；没有条件时返回空串。
	 * Every field but Exclude ones is a condition on its column (Column.columnName, else the field
	 * name) with its Column.operator, EQ by default. Null is always left out; an empty value ("",
	 * or 0/false in a primitive field) is left out unless Column.emptyQuery. LIKE binds %v%, LLIKE
	 * %v and RLIKE v%.
	 */
	public static String createWhere(Object obj, List<Object> params) {
		StringBuilder where = new StringBuilder();
		for (Field f : getFields(obj.getClass())) {
			Column column = f.getAnnotation(Column.class);
			Object value = getValue(f, obj);
			if (value == null || (isEmpty(f, value) && (column == null || !column.emptyQuery()))) {
				continue;
			}
			Operator operator = column == null ? Operator.EQ : column.operator();
			where.append(where.length() == 0 ? " where " : " and ").append(getColumnName(f));
			switch (operator) {
			case NE: where.append("<>?"); break;
			case GT: where.append(">?"); break;
			case GE: where.append(">=?"); break;
			case LT: where.append("<?"); break;
			case LE: where.append("<=?"); break;
			case LIKE: where.append(" like ?"); value = "%" + value + "%"; break;
			case LLIKE: where.append(" like ?"); value = "%" + value; break;
			case RLIKE: where.append(" like ?"); value = value + "%"; break;
			default: where.append("=?");
			}
			params.add(value);
		}
		return where.toString();
	}

	private static boolean isEmpty(Field f, Object value) {
		if (f.getType().isPrimitive()) {
			return value.equals(false) || (value instanceof Number && ((Number) value).doubleValue() == 0);
		}
		return value instanceof String && ((String) value).length() == 0;
	}

	/**
	 * Instance fields without Exclude, superclass fields first.
	 */
	private static List<Field> getFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		if (clazz.getSuperclass() != null && clazz.getSuperclass() != Object.class) {
			fields.addAll(getFields(clazz.getSuperclass()));
		}
		for (Field f : clazz.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic() && f.getAnnotation(Exclude.class) == null) {
				fields.add(f);
			}
		}
		return fields;
	}
}
