/*
 * Bean that carries a rule's desensitization expression and an audit switch as plain strings, with
 * no parsing or checks; Map holds one instance.
 */
package com.calrovo.masking.vo;

public class Ruleinfo{
    private String desensitizationexpression;
    
    public void setDesensitizationexpression(String desensitizationexpression){
        this.desensitizationexpression = desensitizationexpression;
    }
    public String getDesensitizationexpression(){
        return this.desensitizationexpression;
    }
    
    private String auditswitch;

    public String getAuditswitch() {
        return auditswitch;
    }

    public void setAuditswitch(String auditswitch) {
        this.auditswitch = auditswitch;
    }
    
    

}
