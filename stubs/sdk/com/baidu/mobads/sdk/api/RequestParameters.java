// Stand-in for the Baidu Mobads ad SDK (no served artifact): only the members the app calls.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    public static class Builder {
        /**
         * Every value is dropped here, and build gives an empty object.
         */
        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
