// Stand-in for the Qumeng ad SDK (no served artifact): only the members the app calls.
package com.qumeng.advlib.core;

public class IMultiAdRequest {
    public void invokeADV(com.qumeng.advlib.core.AdRequestParam p0) { }
}
