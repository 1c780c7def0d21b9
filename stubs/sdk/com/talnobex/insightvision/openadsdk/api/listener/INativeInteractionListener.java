// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.api.listener;

import android.view.View;

public interface INativeInteractionListener {
    void onAdShow(View view);

    void onAdClicked(View view);
}
