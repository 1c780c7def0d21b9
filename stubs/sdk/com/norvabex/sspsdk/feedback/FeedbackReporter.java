// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.feedback;

import android.util.Log;

/** The SDK's render feedback: it logs which view each ad rendered in. */
public class FeedbackReporter {
    private static final FeedbackReporter INSTANCE = new FeedbackReporter();

    public static FeedbackReporter getInstance() {
        return INSTANCE;
    }

    public void report(String adId, String message) {
        Log.i("ssp_feedback", adId + " " + message);
    }
}
