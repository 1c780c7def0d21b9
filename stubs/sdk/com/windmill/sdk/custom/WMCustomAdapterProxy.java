// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk.custom;

public abstract class WMCustomAdapterProxy {
    public void initializeADN(android.content.Context p0, java.util.Map<String,Object> p1) { }
    public String getNetworkSdkVersion() { return null; }
    public int baseOnToBidCustomAdapterVersion() { return 0; }
    public void notifyPrivacyStatusChange() { }
}
