// Stand-in for the Qumeng ad SDK (no served artifact): only the members the app calls.
package com.qumeng.advlib.core;

public class AdRequestParam {
    String slotId = "";
    ADLoadListener listener;

    public interface ADLoadListener {
        void onADLoaded(com.qumeng.advlib.core.IMultiAdObject p0);
        void onAdFailed(String p0);
    }
    public interface ADInteractionListener {
        void onADExposed();
        void onAdFailed(String p0);
        void onAdClick();
        void onAdClose(android.os.Bundle p0);
    }
    public interface ADRewardVideoListener {
        void onAdShow(android.os.Bundle p0);
        void onSkippedVideo(android.os.Bundle p0);
        void onAdClose(android.os.Bundle p0);
        void onAdClick(android.os.Bundle p0);
        void onReward(android.os.Bundle p0);
        void onVideoComplete(android.os.Bundle p0);
        void onVideoError(android.os.Bundle p0);
    }
    public static class Builder {
        private final AdRequestParam param = new AdRequestParam();

        public Builder adslotID(String slotId) {
            param.slotId = slotId;
            return this;
        }

        /**
         * The type is ignored in this stub, unlike the SDK's builder, which sends it with the
         * request.
         */
        public Builder adType(int type) {
            return this;
        }

        public Builder adLoadListener(ADLoadListener listener) {
            param.listener = listener;
            return this;
        }

        public AdRequestParam build() {
            return param;
        }
    }
}
