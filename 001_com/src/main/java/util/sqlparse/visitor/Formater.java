package util.sqlparse.visitor;

import com.alibaba.druid.sql.visitor.SQLASTVisitorAdapter;

/**
 * Base of the dialects' FormatVisitors: the generic nodes take Druid's default visits.
 */
public class Formater extends SQLASTVisitorAdapter {
}
