// Stand-in for the JuTui ad SDK (cj.mobile.jt, vendored classes absent from the tree): only the members the app calls.
package cj.mobile.jt.core.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import adfill.AdFill;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.modle.JuTuiAd;

public class JuTuiNativeAdData extends JuTuiAd {
    private NativeAdEventListener listener;

    JuTuiNativeAdData(JuTuiAdSlot slot) {
        super(slot);
    }

    /**
     * These getters give fixed values (a title built from the slot id, empty text, no images)
     * instead of the served ad's own fields, which the SDK returns.
     */
    public String getTitle() {
        return "Ad " + slot.getSlotId();
    }

    public String getDescription() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgUrls() {
        return Collections.emptyList();
    }

    public int getAdMaterialType() {
        return 1;
    }

    public String getAppName() {
        return "";
    }

    public String getLogoUrl() {
        return "";
    }

    public AppInformation getAppInformation() {
        return null;
    }

    public void setNativeAdEventListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    /** The creative goes into the container; clicks on the given views are the ad's clicks. */
    public void bindAdToView(Context context, ViewGroup container, List<View> clickViews, List<View> creativeViews) {
        container.addView(AdFill.creative(context, slot.getSlotId()));
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(c -> {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                });
            }
        }
        AdFill.post(() -> {
            if (listener != null) {
                listener.onAdExposed();
            }
        });
    }

    public static class AppInformation {
        public String getPublisher() {
            return "";
        }

        public String getAppVersion() {
            return "";
        }
    }
}
