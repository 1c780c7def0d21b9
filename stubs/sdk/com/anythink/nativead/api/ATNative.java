// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.nativead.api;

public class ATNative {
    public ATNative(android.content.Context p0, String p1, Object p2) { }
    public void setLocalExtra(java.util.Map<String,Object> p0) { }
    public void makeAdRequest() { }
    public ATNative(android.content.Context p0, String p1, com.anythink.nativead.api.ATNativeNetworkListener p2) { }
}
