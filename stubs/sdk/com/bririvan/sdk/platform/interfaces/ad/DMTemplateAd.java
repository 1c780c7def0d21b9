// Stand-in for the DM ads SDK's template ad (com.bririvan.sdk; no served artifact): only the members its vendored adapters call.
package com.bririvan.sdk.platform.interfaces.ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bririvan.sdk.common.code.DMAdBiddingCode;

public interface DMTemplateAd {
    long getBidPrice();

    void biddingSuccess(long winPrice);

    void biddingFailed(long winPrice, DMAdBiddingCode code);

    View getTemplateView();

    void setSplashAdListener(SplashAdListener listener);

    void setTemplateAdListener(AdListener listener);

    void setTemplateAdListener(AdInteractionListener listener);

    void setRewardAdListener(RewardAdListener listener);

    void setDislikeAdListener(DislikeAdListener listener);

    void startRender();

    void showSplashAd(ViewGroup viewGroup);

    void showInteractionAd(Activity activity);

    void showRewardVideoAd(Activity activity);

    void destroy();

    boolean isReady();

    interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();
    }

    interface AdListener {
        void onRenderSuccess();

        void onRenderFail(int code, String msg);

        void onAdShow();

        void onAdClick();
    }

    interface AdInteractionListener extends AdListener {
        void onAdClose();
    }

    interface RewardAdListener extends SplashAdListener {
        void onVideoComplete();

        void onVideoError();

        void onSkipVideo();

        void onRewardArrived(boolean isRewardValid, Bundle extras);
    }

    interface DislikeAdListener {
        void onShow();

        void onItemClick(int position, String message);

        void onClose();
    }
}
