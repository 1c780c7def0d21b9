// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.ssp.utils;

import com.norvabex.sspsdk.IQyFullScreenAd;

/** Holds the full-screen ad being shown, for the activity that shows it. */
public class ExposureHelper {
    private static IQyFullScreenAd current;

    public static synchronized void register(IQyFullScreenAd ad) {
        current = ad;
    }

    public static synchronized IQyFullScreenAd current() {
        return current;
    }
}
