/*
 * Unchecked mail error that can carry an optional code next to its message or cause.
 */
package com.cyvolio.common.util;

/**
 * 邮件异常, code 为 MailUtil.send 返回的错误码
 */
public class XLMailException extends XLRuntimeException {

	/**
	 * Null when built with the message-only constructor.
	 */
	private String code;

	public XLMailException(String message) {
		super(message);
	}

	public XLMailException(String message, String code) {
		super(message);
		this.code = code;
	}

	public XLMailException(Throwable cause, String code) {
		super(cause);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
