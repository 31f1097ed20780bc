/*
 * Unchecked exception for rule-loading failures; each constructor passes its message or cause, or
 * both, straight to RuntimeException.
 */
package com.calrovo.masking.tools.ruleload;

public class RuleLoadException extends RuntimeException {

	public RuleLoadException() {
		super();
	}

	public RuleLoadException(String message, Throwable cause) {
		super(message, cause);
	}

	public RuleLoadException(String message) {
		super(message);
	}

	public RuleLoadException(Throwable cause) {
		super(cause);
	}

}
