// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
package com.ptg.adsdk.lib.model;

public class AdError {
    public int getErrorCode() { return 0; }
    public String getMessage() { return null; }
}
