/*
 * Holds seven rule-loading and gateway settings that are read once from EncryptionGatewayManager
 * parameters and shared as one lazily built process-wide instance. getInstance checks a volatile
 * flag without locking and calls the synchronized init only while that flag is false. init checks
 * the flag again, reads every parameter, builds the instance and only then sets the flag. Both
 * fields are volatile and instance is written before initFlag, so a caller that sees the flag set
 * also sees the built instance. The values are fixed after construction because the class has no
 * setters.
 */
package com.calrovo.masking.tools.ruleload;

import com.calrovo.engine.gateway.EncryptionGatewayManager;

import java.util.logging.Logger;

class RuleProps {
    protected static Logger logger = Logger.getLogger(RuleProps.class.getName());
    
    private String projectId;
    private String encryptionRuleOrigin;
    private String maskingRuleOrigin;
    private Long ruleLoadPeriod;
    private String gatewayProtocol;
    private String gatewayHost;
    private Integer gatewayPort;
    
    private static volatile boolean initFlag = false;
    private static volatile RuleProps instance = null;

    private RuleProps(String projectId, String encryptionRuleOrigin, String maskingRuleOrigin, Long ruleLoadPeriod, String gatewayProtocol,
            String gatewayHost, Integer gatewayPort) {
    	this.projectId = projectId;
        this.encryptionRuleOrigin = encryptionRuleOrigin;
        this.maskingRuleOrigin = maskingRuleOrigin;
        this.ruleLoadPeriod = ruleLoadPeriod;
        this.gatewayProtocol = gatewayProtocol;
        this.gatewayHost = gatewayHost;
        this.gatewayPort = gatewayPort;
    }
    
    public String getProjectId() {
		return projectId;
	}

    public String getEncryptionRuleOrigin() {
        return encryptionRuleOrigin;
    }

    public String getMaskingRuleOrigin() {
        return maskingRuleOrigin;
    }

    public Long getRuleLoadPeriod() {
        return ruleLoadPeriod;
    }

    public String getGatewayProtocol() {
        return gatewayProtocol;
    }

    public String getGatewayHost() {
        return gatewayHost;
    }

    public Integer getGatewayPort() {
        return gatewayPort;
    }


    private static synchronized void init() {
        if (!initFlag) {
        	String projectId = EncryptionGatewayManager.getParameterValue("projectid");
            String encryptionRuleOrigin = EncryptionGatewayManager.getParameterValue("encryption.rule-origin");
            String maskingRuleOrigin = EncryptionGatewayManager.getParameterValue("masking.rule-origin");
            // Long.valueOf throws NumberFormatException when the parameter is missing or not a
            // number, such as "60s". That exception leaves initFlag false, so the next getInstance
            // call retries the whole read.
            Long ruleLoadPeriod = Long.valueOf(EncryptionGatewayManager.getParameterValue("rule.load-period"));
            String gwProtocol = EncryptionGatewayManager.getParameterValue("gateway.protocol");
            String gwHost = EncryptionGatewayManager.getParameterValue("gateway.host");
            Integer gwPort = Integer.valueOf(EncryptionGatewayManager.getParameterValue("gateway.port"));
            instance = new RuleProps(projectId, encryptionRuleOrigin, maskingRuleOrigin, ruleLoadPeriod, gwProtocol, gwHost, gwPort);
            initFlag = true;
        }
    }

    public static RuleProps getInstance() {
        // Unlocked fast path: once init has succeeded, no caller takes the lock again.
        if (!initFlag) {
            init();
        }
        return instance;
    }

}
