// Stand-in for the Qumeng ad SDK (no served artifact): only the members the app calls.
package com.qumeng.advlib.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import adfill.AdFill;

public class IMultiAdObject {
    private final Context context;
    private final String slotId;

    public IMultiAdObject(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    /**
     * Fixed at 100 for every slot; the SDK reports the loaded ad's own eCPM.
     */
    public int getECPM() {
        return 100;
    }

    public String getRequestId() {
        return "qm-" + slotId;
    }

    public String getIdeaId() {
        return slotId;
    }

    public String getTitle() {
        return "Ad " + slotId;
    }

    public String getDesc() {
        return "";
    }

    public List<String> getImageUrls() {
        return Collections.emptyList();
    }

    public String getQMLogo() {
        return "";
    }

    public int getMaterialType() {
        return 1;
    }

    public int getInteractionType() {
        return 1;
    }

    public String getAppName() {
        return "";
    }

    public String getAppLogoUrl() {
        return "";
    }

    public AppInformation getAppInformation() {
        return null;
    }

    /** Shows the splash creative; a click or 5 s ends it. */
    public void showSplashView(ViewGroup container, SplashEventListener listener) {
        boolean[] ended = {false};
        View view = AdFill.creative(context, slotId);
        view.setOnClickListener(v -> {
            listener.onObClicked();
            if (!ended[0]) {
                ended[0] = true;
                listener.onObSkip();
            }
        });
        container.addView(view);
        listener.onObShow();
        AdFill.postDelayed(() -> {
            if (!ended[0]) {
                ended[0] = true;
                listener.onObTimeOver();
            }
        }, 5000);
    }

    public void showInteractionAd(Activity activity, AdRequestParam.ADInteractionListener listener) {
        new AlertDialog.Builder(activity).setView(AdFill.creative(activity, slotId))
                .setOnDismissListener(d -> listener.onAdClose(new Bundle())).show();
        listener.onADExposed();
    }

    /** Plays the placeholder; the reward comes when the user closes it. */
    public void showRewardVideo(Activity activity, AdRequestParam.ADRewardVideoListener listener) {
        new AlertDialog.Builder(activity).setView(AdFill.creative(activity, slotId))
                .setOnDismissListener(d -> {
                    listener.onVideoComplete(new Bundle());
                    listener.onReward(new Bundle());
                    listener.onAdClose(new Bundle());
                }).show();
        listener.onAdShow(new Bundle());
    }

    public void setADStateListener(ADStateListener listener) {
    }

    /** The creative goes into the container; a click on it is the ad's click. */
    public void bindView(ViewGroup container, ADEventListener listener) {
        View view = AdFill.creative(context, slotId);
        view.setOnClickListener(v -> listener.onAdClick());
        container.addView(view);
        AdFill.post(listener::onADExposed);
    }

    public void bindEvent(ViewGroup container, List<View> clickViews, ADEventListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(c -> listener.onAdClick());
            }
        }
        AdFill.post(listener::onADExposed);
    }

    public View getVideoView(Context context) {
        return null;
    }

    public void setOnMediaStateListener(MediaStateListener listener) {
    }

    public void winNotice(int price) {
    }

    public void lossNotice(int price, String reason, String winner) {
    }

    public void destroy() {
    }

    public static class AppInformation {
        public String getDevelopers() {
            return "";
        }
    }

    public interface SplashEventListener {
        void onObShow();

        void onObClicked();

        void onObSkip();

        void onObTimeOver();
    }

    public interface ADStateListener {
        void onAdEvent(int state, Bundle extra);
    }

    public interface ADEventListener {
        void onADExposed();

        void onAdClick();

        void onAdFailed(String message);
    }

    public interface MediaStateListener {
        void onVideoReady();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoStop();

        void onVideoCompleted();
    }
}
