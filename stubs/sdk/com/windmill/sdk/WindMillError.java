// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk;

public class WindMillError {
    public int getErrorCode() { return 0; }
    public String getMessage() { return null; }
}
