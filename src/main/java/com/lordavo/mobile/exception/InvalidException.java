/*
 * Exception subclass whose only constructor passes null and 0 to the BshCustomException
 * constructor.
 */
package com.lordavo.mobile.exception;

public class InvalidException extends BshCustomException {

    public InvalidException() {
        super(null, 0);
    }

}
