// Stand-in for the JY ad SDK (no served artifact): only the members the app calls.
package cn.jy.ad.sdk.jyapi;

import android.content.Context;
import android.view.View;

import adfill.AdFill;

public class JyNativeExpress extends JyAd {
    private final View view;
    private AdInteractionListener listener;
    private RenderListener renderListener;

    JyNativeExpress(Context context, String codeId) {
        super(codeId);
        view = AdFill.creative(context, codeId);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setRenderListener(RenderListener listener) {
        this.renderListener = listener;
    }

    /** Renders at once and counts as shown. */
    public void render() {
        AdFill.post(() -> {
            if (renderListener != null) {
                renderListener.onRenderSuccess(view, view.getWidth(), view.getHeight());
            }
            if (listener != null) {
                listener.onAdShow();
            }
        });
    }

    public View getAdView() {
        return view;
    }

    public interface RenderListener {
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, int code, String message);
    }
}
