// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk;

public class WMAdConfig {
    public static class Builder {
        /**
         * The controller is dropped in this stub, while the SDK's builder keeps it.
         */
        public Builder customController(WMCustomController controller) {
            return this;
        }

        public WMAdConfig build() {
            return new WMAdConfig();
        }
    }
}
