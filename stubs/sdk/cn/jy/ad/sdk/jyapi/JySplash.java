// Stand-in for the JY ad SDK (no served artifact): only the members the app calls.
package cn.jy.ad.sdk.jyapi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adfill.AdFill;

public class JySplash extends JyAd {
    private final Context context;
    private AdInteractionListener listener;
    private boolean closed;

    JySplash(Context context, String codeId) {
        super(codeId);
        this.context = context;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the creative; a click or 5 s closes it. */
    public void showAd(ViewGroup container) {
        View view = AdFill.creative(context, codeId);
        view.setOnClickListener(v -> {
            listener.onAdClicked();
            close();
        });
        container.addView(view);
        listener.onAdShow();
        listener.onAdExposure();
        AdFill.postDelayed(this::close, 5000);
    }

    private void close() {
        if (!closed) {
            closed = true;
            listener.onAdClose();
        }
    }

    public interface AdInteractionListener extends JyAd.AdInteractionListener {
        void onAdExposure();
    }
}
