/*
 * Checked exception that carries only a message; the token tests expect it for expired, unreadable
 * or wrong-platform tokens.
 */
package com.zalnonia.mportal.api.auth;

public class TokenParseException extends Exception {

	private static final long serialVersionUID = 894369684742452118L;

	public TokenParseException(String message) {
		super(message);
	}

}
