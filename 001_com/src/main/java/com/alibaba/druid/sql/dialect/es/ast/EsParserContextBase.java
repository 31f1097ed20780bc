package com.alibaba.druid.sql.dialect.es.ast;

import com.alibaba.druid.sql.dialect.es.visitor.ESOutputVisitor;

import java.util.HashMap;
import java.util.Map;

import org.antlr.v4.runtime.ParserRuleContext;

/**
 * Base of every EsParser context (the grammar's contextSuperClass): free attributes ("apiType",
 * "stmtType" on the root, "complexFields" on a field, "stack" for EsBuilder) and the text of a
 * node as ESOutputVisitor prints it.
 */
public class EsParserContextBase extends ParserRuleContext {

    private Map<String, Object> attributes;

    public EsParserContextBase() {
    }

    public EsParserContextBase(ParserRuleContext parent, int invokingStateNumber) {
        super(parent, invokingStateNumber);
    }

    public void putAttribute(String name, Object value) {
        if (attributes == null) {
            attributes = new HashMap<String, Object>();
        }
        attributes.put(name, value);
    }

    public Object getAttribute(String name) {
        return attributes == null ? null : attributes.get(name);
    }

    /**
     * The text without one pair of surrounding quotes: "name" gives name.
     */
    public String getTextValue() {
        String text = getText();
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            return text.substring(1, text.length() - 1);
        }
        return text;
    }

    @Override
    public String toString() {
        return new ESOutputVisitor().visit(this).toString();
    }
}
