// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.internal.view;

import android.content.Context;
import android.util.AttributeSet;

/** The ad view base of the full-screen view: show when it is shown, pause when hidden. */
public class AdBaseView extends com.norvabex.sspsdk.ad.view.AdBaseView {

    public AdBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onShown() {
        show();
    }

    @Override
    public void onHidden() {
        pause();
    }

    public void show() {
    }

    public void pause() {
    }
}
