// Stand-in for the HX ad SDK (no served artifact): only the members the app calls.
package com.hxad.sdk.config;

public class HXRequestConfig {
    String spaceId = "";

    public String getSpaceId() {
        return spaceId;
    }

    public static class Builder {
        private final HXRequestConfig config = new HXRequestConfig();

        public Builder setSpaceId(String spaceId) {
            config.spaceId = spaceId;
            return this;
        }

        public Builder setTimeout(int millis) {
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public HXRequestConfig build() {
            return config;
        }
    }
}
