// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.core.api;

public class ErrorCode {
    public static AdError getErrorCode(String code, String platformCode, String msg) { return new AdError(Integer.parseInt(code), msg); }
}
