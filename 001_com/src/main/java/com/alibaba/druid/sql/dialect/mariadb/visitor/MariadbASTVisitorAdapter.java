/*
 * Empty MariaDB visitor base; all of its visit behavior comes from SQLASTVisitorAdapter.
 */
package com.alibaba.druid.sql.dialect.mariadb.visitor;

import com.alibaba.druid.sql.visitor.SQLASTVisitorAdapter;

public class MariadbASTVisitorAdapter extends SQLASTVisitorAdapter {

}
