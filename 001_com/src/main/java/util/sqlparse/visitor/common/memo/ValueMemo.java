/*
 * Pairs a value with a field, along with the SQL or Mongo nodes it came from, a sequence number,
 * an operator code and whether it is the "?" placeholder. The no-argument constructor starts value
 * as the text "?". The expression constructor takes both value and placeholder flag from a Druid
 * expression. ValueInfo copies these public fields directly.
 */
package util.sqlparse.visitor.common.memo;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.expr.SQLValuableExpr;

import util.sqlparse.visitor.mongo.MongoNode;

public class ValueMemo {

	private static final String QUESTION_MARK = "?";

	/**
	 * 字段
	 */
	public FieldMemo field;

	/**
	 * 值
	 */
	public Object value;

	/**
	 * 关联查询
	 */
	public SQLObject ref;

	/**
	 * sql查询的值
	 */
	public SQLObject expr;

	/**
	 * mongo查询字段
	 */
	public MongoNode refMongo;

	/**
	 * mongo查询值
	 */
	public MongoNode nodeMongo;

	/**
	 * 顺序
	 */
	public int sequence;

	/**
	 * 操作代号
	 */
	public String operator;

	/**
	 * 是否 ?
	 */
	public boolean isPreDefined;

	public ValueMemo() {
		this.value = "?";
	}

	/**
	 * A SQLValuableExpr stores the value Druid reports for it, and any other expression stores its
	 * SQL text. isPreDefined is true only when that text is exactly "?", and a null expression
	 * throws.
	 */
	public ValueMemo(SQLExpr x) {
		if (x instanceof SQLValuableExpr) {
			this.value = ((SQLValuableExpr) x).getValue();
		} else {
			this.value = x.toString();
		}
		this.isPreDefined = x.toString().equals("?");
	}

	public FieldMemo getField() {
		return field;
	}

	public void setField(FieldMemo field) {
		this.field = field;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public SQLObject getRef() {
		return ref;
	}

	public void setRef(SQLObject ref) {
		this.ref = ref;
	}

	public SQLObject getExpr() {
		return expr;
	}

	public void setExpr(SQLObject expr) {
		this.expr = expr;
	}

	public MongoNode getRefMongo() {
		return refMongo;
	}

	public void setRefMongo(MongoNode refMongo) {
		this.refMongo = refMongo;
	}

	public MongoNode getNodeMongo() {
		return nodeMongo;
	}

	public void setNodeMongo(MongoNode nodeMongo) {
		this.nodeMongo = nodeMongo;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public boolean isPreDefined() {
		return isPreDefined;
	}

	public void setPreDefined(boolean preDefined) {
		isPreDefined = preDefined;
	}
}
