// Stand-in for the Huawei HMS ads SDK (no served artifact): only the members the app calls.
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public Builder addBiddingParamMap(String slotId, BiddingParam param) {
            return this;
        }

        public AdParam build() {
            return new AdParam();
        }
    }
}
