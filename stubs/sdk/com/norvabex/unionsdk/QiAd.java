// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.unionsdk;

import android.app.Activity;

/** A union-SDK ad that the SSP SDK wraps. */
public interface QiAd {

    interface InteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onDownloadStatusChanged(int downloadStatus, int progress);

        void onVideoComplete();

        void onVideoError(int errorCode, String errorMessage);

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
    }

    void setInteractionListener(InteractionListener listener);

    boolean isValid();

    void show(Activity activity);

    void destroy();
}
