// Stand-in for the JY ad SDK (no served artifact): only the members the app calls.
package cn.jy.ad.sdk.model;

import cn.jy.ad.sdk.controller.CustomController;

public class JyConfig {
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder limitPersonalAds(boolean limit) {
            return this;
        }

        public Builder customController(CustomController controller) {
            return this;
        }

        public JyConfig build() {
            return new JyConfig();
        }
    }
}
