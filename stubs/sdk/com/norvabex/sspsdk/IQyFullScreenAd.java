// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk;

import android.app.Activity;

import java.util.Map;

/** A loaded full-screen ad. */
public interface IQyFullScreenAd {

    interface AdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onVideoComplete();

        void onError(int code, String message);
    }

    Map<String, String> getAdExtra();

    boolean isValid();

    void loss(Map<String, Object> extras);

    void win(Map<String, Object> extras);

    void setAdInteractionListener(AdInteractionListener listener);

    void showAd(Activity activity);

    void destroy();
}
