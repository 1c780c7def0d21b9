package com.lordavo.mobile.business.bratedex;

/**
 * token invalid exception
 */
public class TokenInvalidException extends Exception {

}
