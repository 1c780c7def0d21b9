// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
package com.ptg.adsdk.lib.interf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import adfill.AdFill;

public class PtgNativeExpressAd extends PtgAd {
    private final FrameLayout view;
    private AdInteractionListener listener;

    public PtgNativeExpressAd(Context context, String slotId) {
        super(slotId);
        view = new FrameLayout(context);
        view.addView(AdFill.creative(context, slotId));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Renders at once and counts as shown. */
    public void render() {
        AdFill.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view);
                listener.onAdShow();
            }
        });
    }

    public boolean isSelfRender() {
        return false;
    }

    public boolean isVideo() {
        return false;
    }

    public View getMediaView() {
        return view;
    }

    /**
     * Video calls do nothing here and isVideo is always false, so no video events reach the
     * listener.
     */
    public void setVideoAdListener(PtgVideoAdListener listener) {
    }

    public void startVideo() {
    }

    public void registerAdvertViews(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        this.listener = listener;
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(c -> listener.onAdClicked());
            }
        }
        AdFill.post(listener::onAdShow);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();

        void onRenderSuccess(View view);

        void onRenderFail(com.ptg.adsdk.lib.model.AdError error);
    }
}
