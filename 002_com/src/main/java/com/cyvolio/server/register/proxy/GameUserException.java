/*
 * Checked exception that IGameUserProxy methods declare; its constructors pass any message and
 * cause unchanged to Exception.
 */
package com.cyvolio.server.register.proxy;

public class GameUserException extends Exception {
	private static final long serialVersionUID = -2762544563828744611L;

	public GameUserException() {
		super();
	}

	public GameUserException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public GameUserException(String msg) {
		super(msg);
	}

	public GameUserException(Throwable cause) {
		super(cause);
	}

}
