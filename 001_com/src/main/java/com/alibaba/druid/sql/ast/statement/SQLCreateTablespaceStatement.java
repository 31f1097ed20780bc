/*
 * AST node for CREATE TABLESPACE. It holds the tablespace name and one FileItem per file clause.
 * FileItem stores one file's path, mirror path, size and datafile settings. The same nested class
 * is used for the file list of SQLAlterTablespaceAddDatafile, so a change to FileItem affects both
 * statements.
 */
package com.alibaba.druid.sql.ast.statement;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;

public class SQLCreateTablespaceStatement extends SQLStatementImpl {

    protected SQLName name;
    /**
     * Starts as an empty list, not null. getFileItems returns this same list, so parsers append
     * file clauses to it directly.
     */
    protected ArrayList<FileItem> fileItems=new ArrayList<>();

    /**
     * Leaves name null until setName is called.
     */
    public SQLCreateTablespaceStatement() {}


    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Druid's SQLASTVisitor has no visit/endVisit for this node, so visitors pass it by.
    }

    public SQLName getName() {
        return name;
    }

    public void setName(SQLName name) {
        this.name = name;
    }

    public ArrayList<FileItem> getFileItems() {
        return fileItems;
    }

    public void setFileItems(ArrayList<FileItem> fileItems) {
        this.fileItems = fileItems;
    }


    /**
     * One file clause: a path, an optional mirror path, a size, and the on/off, next and maxsize
     * settings.
     */
    public static class FileItem  extends SQLObjectImpl  {

        private SQLName filepath;
        /**
         * Stays null unless the clause names a mirror file.
         */
        private SQLName mirrorFilepath;//for 'mirror' of oracle tablespace statements;
        private SQLExpr   filesize;
        //datafile_clause of oracle in [create/alter] tablespace
        private Boolean   on;
        /**
         * Boolean objects, so null means on or off was not written, as opposed to an explicit true
         * or false.
         */
        private Boolean   off;
        private SQLExpr   next;
        private SQLExpr   maxsize;

        /**
         * Creates an item with every field null. The parser then fills in only the parts present
         * in the clause.
         */
        public  FileItem()
        {

        }

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            // Druid's SQLASTVisitor has no visit/endVisit for this node, so visitors pass it by.
        }

        public SQLName getFilepath() {
            return filepath;
        }

        public void setFilepath(SQLName filepath) {
            this.filepath = filepath;
        }

        public SQLName getMirrorFilepath() {
            return mirrorFilepath;
        }

        public void setMirrorFilepath(SQLName mirrorFilepath) {
            this.mirrorFilepath = mirrorFilepath;
        }

        public SQLExpr getFilesize() {
            return filesize;
        }

        public void setFilesize(SQLExpr filesize) {
            this.filesize = filesize;
        }

        public Boolean getOn() {
            return on;
        }

        public void setOn(Boolean on) {
            this.on = on;
        }

        public Boolean getOff() {
            return off;
        }

        public void setOff(Boolean off) {
            this.off = off;
        }

        public SQLExpr getNext() {
            return next;
        }

        public void setNext(SQLExpr next) {
            this.next = next;
        }

        public SQLExpr getMaxsize() {
            return maxsize;
        }

        public void setMaxsize(SQLExpr maxsize) {
            this.maxsize = maxsize;
        }
    }

}
