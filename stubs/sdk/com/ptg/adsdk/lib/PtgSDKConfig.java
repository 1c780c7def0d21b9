// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
package com.ptg.adsdk.lib;

import com.ptg.adsdk.lib.interf.PtgCustomController;

public class PtgSDKConfig {
    public static String getSdkVersionName() {
        return "2.0";
    }

    public static class Builder {
        /**
         * The setters here keep nothing, unlike the real builder, which configures the SDK.
         */
        public Builder setMediaId(String mediaId) {
            return this;
        }

        public Builder setMediaSecret(String secret) {
            return this;
        }

        public Builder setSdkLogo(int resId) {
            return this;
        }

        public Builder setPtgCustomController(PtgCustomController controller) {
            return this;
        }

        public PtgSDKConfig build() {
            return new PtgSDKConfig();
        }
    }
}
