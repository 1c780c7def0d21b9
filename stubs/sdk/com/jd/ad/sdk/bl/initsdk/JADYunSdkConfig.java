// Stand-in for the JD ad SDK (no served artifact): only the members the app calls.
package com.jd.ad.sdk.bl.initsdk;

public class JADYunSdkConfig {
    public static class Builder {
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setPrivateController(JADPrivateController controller) {
            return this;
        }

        public JADYunSdkConfig build() {
            return new JADYunSdkConfig();
        }
    }
}
