/*
 * Reports an invalid token as an IOException, so it can pass through methods that declare only
 * IOException.
 */
package com.jalnelix.sdk.core.exception;

import java.io.IOException;

/**
 * token 失效（服务端 code 40426），由代理刷新 token 后重试
 */
public class TokenInvalidException extends IOException {

    public TokenInvalidException() {
        super("token is invalid");
    }
}
