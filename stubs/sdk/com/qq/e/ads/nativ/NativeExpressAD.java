// Stand-in for the GDT (Tencent) ad SDK (no served artifact): only the members the app calls.
package com.qq.e.ads.nativ;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import adfill.AdFill;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class NativeExpressAD {
    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    /**
     * The size is dropped here.
     */
    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignored in this stub.
     */
    public void setVideoOption(VideoOption option) {
    }

    /**
     * The count is ignored here: a fill always yields one view.
     */
    public void loadAD(int count) {
        AdFill.post(() -> {
            if (AdFill.has(posId)) {
                NativeExpressADView view = new NativeExpressADView(context, posId, listener);
                listener.onADLoaded(Collections.singletonList(view));
            } else {
                listener.onNoAD(new AdError(AdFill.NO_FILL, "no fill"));
            }
        });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }
}
