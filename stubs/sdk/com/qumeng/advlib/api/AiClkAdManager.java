// Stand-in for the Qumeng ad SDK (no served artifact): only the members the app calls.
package com.qumeng.advlib.api;

import android.content.Context;

import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.qumeng.advlib.core.QMConfig;

public class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();
    private Context context;

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    public void init(QMConfig config) {
        context = config.getContext();
    }

    public IMultiAdRequest createAdRequest() {
        return new IMultiAdRequest(context);
    }

    public void setPersonalRecommend(boolean enable) {
    }

    public void setTwistSwitch(boolean on) {
    }

    public void closeInteractionAd(IMultiAdObject ad) {
    }

    /**
     * A fixed string here, not the SDK's version.
     */
    public static String getSdkVersion() {
        return "3.4";
    }
}
