/*
 * Expressions of the Gauss dialect add nothing of their own. Both constructors pass their
 * arguments straight to the PostgreSQL expression parser.
 */
package com.alibaba.druid.sql.dialect.gauss.parser;

import com.alibaba.druid.sql.dialect.postgresql.parser.PGExprParser;
import com.alibaba.druid.sql.parser.Lexer;
import com.alibaba.druid.sql.parser.SQLParserFeature;

/**
 * Expressions of the Gauss dialect: PostgreSQL's.
 */
public class GaussExprParser extends PGExprParser {

    public GaussExprParser(String sql, SQLParserFeature... features) {
        super(sql, features);
    }

    public GaussExprParser(Lexer lexer) {
        super(lexer);
    }
}
