// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.core.view;

import android.content.Context;

/** The ad view base of the reward view: onPause when it is hidden. */
public class AdBaseView extends com.norvabex.sspsdk.ad.view.AdBaseView {

    public AdBaseView(Context context) {
        super(context);
    }

    @Override
    public void onHidden() {
        onPause();
    }

    public void onPause() {
    }
}
