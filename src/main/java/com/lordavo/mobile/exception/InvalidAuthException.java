/*
 * Exception subclass whose only constructor passes null and 0 to the BshCustomException
 * constructor.
 */
package com.lordavo.mobile.exception;

public class InvalidAuthException extends BshCustomException {
	public InvalidAuthException() {
		super(null, 0);
	}
}
