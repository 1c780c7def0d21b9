// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk.custom;

public abstract class WMCustomAdapterProxy {
    protected boolean initSuccess;
    protected String initError;

    public abstract void initializeADN(android.content.Context context, java.util.Map<String, Object> serverExtra);

    public abstract String getNetworkSdkVersion();

    public abstract int baseOnToBidCustomAdapterVersion();

    public abstract void notifyPrivacyStatusChange();

    public void callInitSuccess() {
        initSuccess = true;
    }

    public void callInitFail(int code, String message) {
        initSuccess = false;
        initError = code + ": " + message;
    }
}
