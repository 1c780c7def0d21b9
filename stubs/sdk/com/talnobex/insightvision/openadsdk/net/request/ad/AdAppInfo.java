// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): a request bean, only the members the app calls.
package com.talnobex.insightvision.openadsdk.net.request.ad;

public class AdAppInfo {
    private String name;
    private String package_name;
    private String package_version;
    private String sdk_version;

    public void setName(String name) {
        this.name = name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPackage_version(String package_version) {
        this.package_version = package_version;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }
}
