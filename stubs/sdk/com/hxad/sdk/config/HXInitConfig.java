// Stand-in for the HX ad SDK (no served artifact): only the members the app calls.
package com.hxad.sdk.config;

public class HXInitConfig {
    public static class Builder {
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setPrivacyConfig(HXPrivacyConfig config) {
            return this;
        }

        public HXInitConfig build() {
            return new HXInitConfig();
        }
    }
}
