// Stand-in for the JD ad SDK (no served artifact): only the members the app calls.
package com.jd.ad.sdk.splash;

import android.view.View;

public interface JADSplashListener {
    void onAdLoadSuccess();

    void onAdLoadError(int code, String message);

    default void onAdRenderSuccess(View view) {
    }

    void onAdShow();

    void onAdClick();

    void onAdClose(int type);
}
