/*
 * Holds the parsed form of a DM CREATE TRIGGER statement: the inherited trigger parts (name,
 * update-of columns, target, WHEN condition, body) plus DM-only flags, row names, an event list
 * and an optional Timer schedule. A DmASTVisitor walks only the inherited parts, in the fixed
 * order name, update-of columns, target, condition, body. A SQLASTOutputVisitor just prints
 * toString(), and any other visitor gets no callback. The nested Timer and its three helper nodes
 * only hold data. Their accept0 reports the node to the visitor but descends into none of their
 * expressions.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLCreateTriggerStatement;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTOutputVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;

public class DmCreateTriggerStatement extends SQLCreateTriggerStatement implements DmStatement {
    /**
     * Three independent flags, all false until set. Nothing in this class keeps them mutually
     * exclusive, so whoever sets them decides which combination is meaningful.
     */
    protected boolean local;
    protected boolean database;
    protected boolean schema;

    /**
     * Explicitly false by default, like withEncryption, so a new statement reports neither option
     * until a setter turns it on.
     */
    protected boolean forEachStatement = false;
    protected boolean withEncryption = false;
    /**
     * Row names stay null until set. accept0 does not traverse them, so a visitor that needs them
     * must read them through the getters.
     */
    protected SQLName newRow;
    protected SQLName oldRow;
    /**
     * Kept separate from the boolean schema flag: either one can be set without the other.
     */
    protected SQLName schemaName;
    /**
     * Starts as an empty list rather than null. getEvents returns this same list, so callers
     * append to it in place.
     */
    protected ArrayList<SQLExpr> events = new ArrayList<SQLExpr>();
    /**
     * Null until setTimer is called. accept0 does not visit it, even when it is set.
     */
    protected Timer timer;

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public boolean isWithEncryption() {
        return withEncryption;
    }

    public void setWithEncryption(boolean withEncryption) {
        this.withEncryption = withEncryption;
    }

    /**
     * Fixes the dialect to DbType.dm through the superclass constructor, so a no-argument instance
     * is always tagged as DM.
     */
    public DmCreateTriggerStatement() {
        super(DbType.dm);
    }

    @Override
    public void accept0(DmASTVisitor visitor) {
        // Children reach the visitor only when visit(this) returns true. The order below is the
        // order a visitor sees them. The DM-only fields (events, timer, row names, flags) are
        // never passed as children.
        if (visitor.visit(this)) {
            acceptChild(visitor, getName());
            acceptChild(visitor, getUpdateOfColumns());
            acceptChild(visitor, getOn());
            acceptChild(visitor, getWhen());
            acceptChild(visitor, getBody());
        }
        // Runs whether or not the children were visited, so every visit call is paired with an
        // endVisit.
        visitor.endVisit(this);
    }

    @Override
    protected void accept0(SQLASTVisitor v) {
        // A DmASTVisitor gets the typed traversal above. A SQLASTOutputVisitor only receives the
        // text of toString(). Any other visitor type returns with no visit or endVisit call at
        // all.
        if (v instanceof DmASTVisitor) {
            this.accept0((DmASTVisitor) v);
        } else if (v instanceof SQLASTOutputVisitor) {
            ((SQLASTOutputVisitor) v).print(this.toString());
        }
    }

    //getter and setter
    public Timer getTimer() {
        return timer;
    }

    public void setTimer(Timer timer) {
        this.timer = timer;
    }

    public boolean isForEachStatement() {
        return forEachStatement;
    }

    public void setForEachStatement(boolean forEachStatement) {
        this.forEachStatement = forEachStatement;
    }

    public SQLName getNewRow() {
        return newRow;
    }

    public void setNewRow(SQLName newRow) {
        this.newRow = newRow;
    }

    public SQLName getOldRow() {
        return oldRow;
    }

    public void setOldRow(SQLName oldRow) {
        this.oldRow = oldRow;
    }

    public ArrayList<SQLExpr> getEvents() {
        return events;
    }

    /**
     * Stores the caller's list reference as given. Later getEvents calls return that list, not a
     * copy.
     */
    public void setEvents(ArrayList<SQLExpr> events) {
        this.events = events;
    }

    public boolean isSchema() {
        return schema;
    }

    public void setSchema(boolean schema) {
        this.schema = schema;
    }

    public boolean isDatabase() {
        return database;
    }

    public void setDatabase(boolean database) {
        this.database = database;
    }

    public SQLName getSchemaName() {
        return schemaName;
    }

    public void setSchemaName(SQLName schemaName) {
        this.schemaName = schemaName;
    }

    /**
     * Schedule node for a timer trigger. type holds ONCE or RATE, and the other fields hold
     * schedule pieces as unevaluated SQLExpr or nested nodes, each null until set. Nothing here
     * checks that the fields that are set fit the chosen type.
     */
    public static class Timer extends DmSQLObjectImpl {
        public enum Type {
            ONCE, RATE
        }

        protected Type type;
        protected SQLExpr datetime;
        protected SQLExpr month_rate;
        protected SQLExpr day_in_month;
        protected DayInMonthWeek day_in_month_week;
        protected SQLExpr week_rate;
        /**
         * Empty by default rather than null. The getter returns the live list, and the setter
         * swaps in the caller's list.
         */
        protected ArrayList<SQLExpr> day_of_week_list = new ArrayList<SQLExpr>();
        protected SQLExpr day_rate;
        protected SQLExpr once_in_day;
        protected SQLExpr times_in_day;
        protected SQLExpr exec_ep_seqno;
        protected DuaringTime duaringTime;
        protected DuaringDate duaringDate;


        public SQLExpr getExec_ep_seqno() {
            return exec_ep_seqno;
        }

        public void setExec_ep_seqno(SQLExpr exec_ep_seqno) {
            this.exec_ep_seqno = exec_ep_seqno;
        }

        public DuaringDate getDuaringDate() {
            return duaringDate;
        }

        public void setDuaringDate(DuaringDate duaringDate) {
            this.duaringDate = duaringDate;
        }

        public DuaringTime getDuaringTime() {
            return duaringTime;
        }

        public void setDuaringTime(DuaringTime duaringTime) {
            this.duaringTime = duaringTime;
        }

        public SQLExpr getTimes_in_day() {
            return times_in_day;
        }

        public void setTimes_in_day(SQLExpr times_in_day) {
            this.times_in_day = times_in_day;
        }

        public SQLExpr getDay_rate() {
            return day_rate;
        }

        public void setDay_rate(SQLExpr day_rate) {
            this.day_rate = day_rate;
        }

        public Type getType() {
            return type;
        }

        public void setType(Type type) {
            this.type = type;
        }

        public SQLExpr getDatetime() {
            return datetime;
        }

        public SQLExpr getMonth_rate() {
            return month_rate;
        }

        public void setMonth_rate(SQLExpr month_rate) {
            this.month_rate = month_rate;
        }

        public SQLExpr getDay_in_month() {
            return day_in_month;
        }

        public void setDay_in_month(SQLExpr day_in_month) {
            this.day_in_month = day_in_month;
        }

        public DayInMonthWeek getDay_in_month_week() {
            return day_in_month_week;
        }

        public SQLExpr getOnce_in_day() {
            return once_in_day;
        }

        public void setOnce_in_day(SQLExpr once_in_day) {
            this.once_in_day = once_in_day;
        }

        public void setDay_in_month_week(DayInMonthWeek day_in_month_week) {
            this.day_in_month_week = day_in_month_week;
        }

        public void setDatetime(SQLExpr datetime) {
            this.datetime = datetime;
        }

        public SQLExpr getWeek_rate() {
            return week_rate;
        }

        public void setWeek_rate(SQLExpr week_rate) {
            this.week_rate = week_rate;
        }

        public ArrayList<SQLExpr> getDay_of_week_list() {
            return day_of_week_list;
        }

        public void setDay_of_week_list(ArrayList<SQLExpr> day_of_week_list) {
            this.day_of_week_list = day_of_week_list;
        }

        @Override
        public void accept0(DmASTVisitor visitor) {
            // Reports the Timer to the visitor but descends into none of its expressions or nested
            // nodes. endVisit always follows.
            if (visitor.visit(this)) {

            }
            visitor.endVisit(this);
        }

        /**
         * Pairs a day expression with a week expression, both null until set. Its accept0 visits
         * neither of them.
         */
        public static class DayInMonthWeek extends DmSQLObjectImpl {
            protected SQLExpr day;
            protected SQLExpr week;

            @Override
            public void accept0(DmASTVisitor visitor) {
                if (visitor.visit(this)) {

                }
                visitor.endVisit(this);
            }

            public SQLExpr getWeek() {
                return week;
            }

            public void setWeek(SQLExpr week) {
                this.week = week;
            }

            public SQLExpr getDay() {
                return day;
            }

            public void setDay(SQLExpr day) {
                this.day = day;
            }
        }

        /**
         * Holds a from/to pair of expressions. No ordering between the two is checked, and a
         * visitor sees neither of them.
         */
        public static class DuaringTime extends DmSQLObjectImpl {
            protected SQLExpr from;
            protected SQLExpr to;

            @Override
            public void accept0(DmASTVisitor visitor) {
                if (visitor.visit(this)) {

                }
                visitor.endVisit(this);
            }

            public SQLExpr getFrom() {
                return from;
            }

            public void setFrom(SQLExpr from) {
                this.from = from;
            }

            public SQLExpr getTo() {
                return to;
            }

            public void setTo(SQLExpr to) {
                this.to = to;
            }
        }

        /**
         * Has the same shape as DuaringTime but is a distinct class, so a visitor can tell the two
         * apart by type.
         */
        public static class DuaringDate extends DmSQLObjectImpl {
            protected SQLExpr from;
            protected SQLExpr to;

            @Override
            public void accept0(DmASTVisitor visitor) {
                if (visitor.visit(this)) {

                }
                visitor.endVisit(this);
            }

            public SQLExpr getFrom() {
                return from;
            }

            public void setFrom(SQLExpr from) {
                this.from = from;
            }

            public SQLExpr getTo() {

                return to;
            }

            public void setTo(SQLExpr to) {
                this.to = to;
            }
        }


    }
}
