/*
 * A ValueMemo that also carries the result fields the value relates to; getValueNames turns them
 * into text.
 */
package util.sqlparse.visitor.common.bean;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.memo.ValueMemo;

public class ValueInfo extends ValueMemo {
	private List<FieldInfo> fields;

	public ValueInfo() {
		this.fields = new ArrayList<>();
	}

	/**
	 * Copies every ValueMemo field but leaves fields null, which getValueNames treats like an
	 * empty list.
	 */
	public ValueInfo(ValueMemo x) {
		this.field = x.field;
		this.value = x.value;
		this.ref = x.ref;
		this.expr = x.expr;
		this.refMongo = x.refMongo;
		this.nodeMongo = x.nodeMongo;
		this.sequence = x.sequence;
		this.operator = x.operator;
		this.isPreDefined = x.isPreDefined;
	}

	public List<FieldInfo> getFields() {
		return this.fields;
	}

	public void setFields(List<FieldInfo> fields) {
		this.fields = fields;
	}

	public String getValueNames() {
		// With no fields it falls back to the memo field's atom name, and it throws if that field
		// is null.
		if (this.fields == null || this.fields.size() == 0) {
			return this.field.getAtomName();
		}
		StringBuilder sb = new StringBuilder();
		// Each atom name is followed by a dot, so s.t.a and s.t.b give "s.t.a.s.t.b.", trailing
		// dot included.
		for (FieldInfo fieldInfo : this.fields) {
			for (String s : fieldInfo.getAtomName()) {
				sb.append(s).append(".");
			}
		}
		return sb.toString();
	}
}
