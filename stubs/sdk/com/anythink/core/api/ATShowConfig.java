// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.core.api;

public class ATShowConfig {
    private String customExt;

    public static class Builder {
        private final ATShowConfig config = new ATShowConfig();

        public Builder showCustomExt(String customExt) {
            config.customExt = customExt;
            return this;
        }

        public ATShowConfig build() {
            return config;
        }
    }
}
