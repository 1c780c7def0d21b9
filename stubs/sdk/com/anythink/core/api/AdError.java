// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.core.api;

public class AdError {
    public int getCode() { return 0; }
    public String getDesc() { return null; }
    public String getPlatformMSG() { return null; }
    public String getFullErrorInfo() { return null; }
    public int getPlatformCode() { return 0; }
}
