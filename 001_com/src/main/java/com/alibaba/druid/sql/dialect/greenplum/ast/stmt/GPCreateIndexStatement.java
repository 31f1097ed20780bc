/*
 * Extends the generic CREATE INDEX node with a list of GPSQLIndexSpec entries and a withList of
 * SQLUpdateSetItem, and takes the db type from the caller. A Greenplum visitor gets only a visit
 * call for the node, while other visitors get the base create-index walk.
 */
package com.alibaba.druid.sql.dialect.greenplum.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.statement.SQLCreateIndexStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.greenplum.ast.GPSQLIndexSpec;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class GPCreateIndexStatement extends SQLCreateIndexStatement {

    /**
     * Declared as ArrayList, so setSpecList accepts only an ArrayList. The list is stored without
     * copying.
     */
    private ArrayList<GPSQLIndexSpec> specList = new ArrayList<>();

    private List<SQLUpdateSetItem>            withList = new ArrayList<>();

    public GPCreateIndexStatement(DbType dbType) {
        super(dbType);
    }

    public ArrayList<GPSQLIndexSpec> getSpecList() {
        return specList;
    }

    public void setSpecList(ArrayList<GPSQLIndexSpec> specList) {
        this.specList = specList;
    }

    public List<SQLUpdateSetItem> getWithList() {
        return withList;
    }

    public void setWithList(List<SQLUpdateSetItem> withList) {
        this.withList = withList;
    }

    @Override
    public void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GPASTVisitor) {
            accept0((GPASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    /**
     * No child is passed to a Greenplum visitor here, including specList, withList and the
     * inherited children, and the result of visit is not used.
     */
    public void accept0(GPASTVisitor visitor){
        visitor.visit(this);
    }
}
