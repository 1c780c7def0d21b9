// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk.base;

public class WMAdapterError {
    public WMAdapterError(int p0, String p1) { }
}
