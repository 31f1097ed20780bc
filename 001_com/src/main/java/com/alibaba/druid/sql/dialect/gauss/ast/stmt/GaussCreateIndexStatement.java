/*
 * Adds two GaussDB lists to the generic create-index statement node: a list of index spec nodes
 * and a list of name-value set items. The dialect is passed to the constructor rather than fixed.
 * Non-Gauss visitors fall back to the parent's visiting.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.statement.SQLCreateIndexStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.gauss.ast.GaussSQLIndexSpec;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class GaussCreateIndexStatement extends SQLCreateIndexStatement {

    /**
     * Typed as ArrayList, so setSpecList accepts only that concrete class. Both lists start empty,
     * and the setters store the given reference as is.
     */
    private ArrayList<GaussSQLIndexSpec> specList = new ArrayList<GaussSQLIndexSpec>();
    private List<SQLUpdateSetItem> withList = new ArrayList<SQLUpdateSetItem>();

    public GaussCreateIndexStatement(DbType dbType) {
        super(dbType);
    }

    public ArrayList<GaussSQLIndexSpec> getSpecList() {
        return specList;
    }

    public void setSpecList(ArrayList<GaussSQLIndexSpec> specList) {
        this.specList = specList;
    }

    public List<SQLUpdateSetItem> getWithList() {
        return withList;
    }

    public void setWithList(List<SQLUpdateSetItem> withList) {
        this.withList = withList;
    }

    @Override
    public void accept0(SQLASTVisitor v) {
        if (v instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) v);
        } else {
            // A non-Gauss visitor gets the inherited create-index visiting.
            super.accept0(v);
        }
    }

    public void accept0(GaussASTVisitor v) {
        v.visit(this);
    }
}
