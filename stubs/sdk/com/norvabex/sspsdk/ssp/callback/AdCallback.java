// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.ssp.callback;

import com.norvabex.sspsdk.internal.event.AdClickEvent;

import java.util.Map;

/** The app's callback for a reward ad. */
public interface AdCallback {
    void onAdShow();

    void onAdClick(AdClickEvent event);

    void onAdSkip();

    void onAdComplete();

    void onAdClose();

    void onError(int code, String message);

    void onPreRewardVerify(Map<String, Object> params);

    void onRewardVerify(Map<String, Object> params);
}
