// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.core.api;

public class ErrorCode {
    public static int getErrorCode(String p0, String p1, String p2) { return 0; }
}
