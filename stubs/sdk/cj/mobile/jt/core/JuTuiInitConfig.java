// Stand-in for the JuTui ad SDK (cj.mobile.jt, vendored classes absent from the tree): only the members the app calls.
package cj.mobile.jt.core;

public class JuTuiInitConfig {
    public static class Builder {
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setToken(String token) {
            return this;
        }

        public Builder setEnable(boolean enable) {
            return this;
        }

        public Builder setNeedPersonalRecommend(boolean need) {
            return this;
        }

        public Builder setPrivateController(JuTuiPrivacyController controller) {
            return this;
        }

        public JuTuiInitConfig build() {
            return new JuTuiInitConfig();
        }
    }
}
