/*
 * Adds no parsing of its own: each constructor only passes its arguments on to PostgreSQL's
 * expression parser, one taking SQL text with parser features, the other a lexer.
 */
package com.alibaba.druid.sql.dialect.greenplum.parser;

import com.alibaba.druid.sql.dialect.postgresql.parser.PGExprParser;
import com.alibaba.druid.sql.parser.Lexer;
import com.alibaba.druid.sql.parser.SQLParserFeature;

/**
 * Expressions of the Greenplum dialect: PostgreSQL's.
 */
public class GPExprParser extends PGExprParser {

    public GPExprParser(String sql, SQLParserFeature... features) {
        super(sql, features);
    }

    public GPExprParser(Lexer lexer) {
        super(lexer);
    }
}
