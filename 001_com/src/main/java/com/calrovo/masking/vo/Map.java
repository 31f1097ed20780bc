/*
 * Bean that groups an audit switch, four lists of audit conditions (by date, application, database
 * user and IP) and one Ruleinfo; Fieldinfo reaches it through its map field. The class name
 * shadows java.util.Map for all code in this package, so any java.util.Map used there must be
 * fully qualified.
 */
package com.calrovo.masking.vo;

import com.calrovo.masking.entity.orm.table.core.strategy.audit.conditions.AuditApplicationConditions;
import com.calrovo.masking.entity.orm.table.core.strategy.audit.conditions.AuditDateConditions;
import com.calrovo.masking.entity.orm.table.core.strategy.audit.conditions.AuditDbuserConditions;
import com.calrovo.masking.entity.orm.table.core.strategy.audit.conditions.AuditIpConditions;

import java.util.List;

public class Map{
    /**
     * Separate from Ruleinfo's own auditswitch field; the two values are stored independently and
     * nothing here keeps them in step.
     */
    private String auditswitch;
    private List<AuditDateConditions> dateConditions;

    private List<AuditApplicationConditions> applicationConditions;

    private List<AuditDbuserConditions> dbuserConditions;

    private List<AuditIpConditions> ipConditions;

    /**
     * Written fully qualified, but it names the same Ruleinfo as the unqualified getter and setter
     * below.
     */
    private com.calrovo.masking.vo.Ruleinfo ruleinfo;

    /**
     * Returns the stored list itself, or null if it was never set; no defensive copy is made.
     */
    public List<AuditDateConditions> getDateConditions() {
        return dateConditions;
    }

    public void setDateConditions(List<AuditDateConditions> dateConditions) {
        this.dateConditions = dateConditions;
    }

    public List<AuditApplicationConditions> getApplicationConditions() {
        return applicationConditions;
    }

    public void setApplicationConditions(List<AuditApplicationConditions> applicationConditions) {
        this.applicationConditions = applicationConditions;
    }

    public List<AuditDbuserConditions> getDbuserConditions() {
        return dbuserConditions;
    }

    public void setDbuserConditions(List<AuditDbuserConditions> dbuserConditions) {
        this.dbuserConditions = dbuserConditions;
    }

    public List<AuditIpConditions> getIpConditions() {
        return ipConditions;
    }

    public void setIpConditions(List<AuditIpConditions> ipConditions) {
        this.ipConditions = ipConditions;
    }

    public Ruleinfo getRuleinfo() {
        return ruleinfo;
    }

    public void setRuleinfo(Ruleinfo ruleinfo) {
        this.ruleinfo = ruleinfo;
    }

    public String getAuditswitch() {
        return auditswitch;
    }

    public void setAuditswitch(String auditswitch) {
        this.auditswitch = auditswitch;
    }
}
