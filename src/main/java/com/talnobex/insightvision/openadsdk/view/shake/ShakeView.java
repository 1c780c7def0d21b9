// Stand-in for the insight ad SDK's shake view (com.talnobex.insightvision; no served artifact):
// only the members its vendored code calls. In src because it drives the vendored PlaybackManager.
package com.talnobex.insightvision.openadsdk.view.shake;

import android.content.Context;
import android.widget.TextView;

import ad.render.PlaybackManager;
import ad.render.ShakeInfo;

/** A "shake" hint that, while attached, listens for a shake and then runs its callback once. */
public class ShakeView extends TextView {
    /**
     * One manager per view: onAttachedToWindow starts it and onDetachedFromWindow releases it, so
     * listening lasts only while the view sits in a window.
     */
    private final PlaybackManager shakeManager = new PlaybackManager();
    private Runnable shakeCallback;

    public ShakeView(Context context) {
        super(context);
        setText("摇一摇");
    }

    public void setShakeInfo(ShakeInfo shakeInfo) {
        shakeManager.setClickHandler(shakeInfo);
    }

    /**
     * The boolean is ignored; only the callback is kept, and it replaces any earlier one.
     */
    public void setShakeCallback(Runnable callback, boolean unused) {
        this.shakeCallback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The lambda reads the field when a shake fires, so a callback set after attach is still
        // used, and a null callback makes a shake do nothing.
        shakeManager.start(getContext(), () -> {
            if (shakeCallback != null) {
                shakeCallback.run();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        shakeManager.release();
        super.onDetachedFromWindow();
    }
}
