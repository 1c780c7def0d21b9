// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): the look of the auth page.
package com.chuanglan.shanyan_sdk.tool;

public class ShanYanUIConfig {

    private ShanYanUIConfig() {
    }

    /**
     * Unlike the SDK's Builder, this one has no setters for the page's look.
     */
    public static class Builder {
        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
