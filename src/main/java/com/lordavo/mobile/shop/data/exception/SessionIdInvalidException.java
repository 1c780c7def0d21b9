/*
 * Checked exception with no fields; ResponseTransformers throws it on code 426 to trigger a retry.
 */
package com.lordavo.mobile.shop.data.exception;

public class SessionIdInvalidException extends Exception {
}
