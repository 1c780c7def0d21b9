/*
 * Uniform accessors for success, message, code and payload across response envelope layouts.
 */
package com.lordavo.mobile.model;

public interface IHttpResponse<T> {

    boolean isSuccessful();

    String getMessage();

    int getCode();

    T getData();
}
