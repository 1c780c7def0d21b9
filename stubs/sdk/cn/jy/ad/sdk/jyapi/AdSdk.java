// Stand-in for the JY ad SDK (no served artifact): only the members the app calls.
package cn.jy.ad.sdk.jyapi;

import android.content.Context;

import cn.jy.ad.sdk.model.JyConfig;

public class AdSdk {
    private static final AdManager MANAGER = new AdManager();

    public static void init(Context context, JyConfig config) {
    }

    public static void start(Callback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static AdManager getAdManager() {
        return MANAGER;
    }

    public interface Callback {
        void onSuccess();

        void onFail(int code, String message);
    }

    public static class AdManager {
        public JyAdNative createAdNative(Context context) {
            return new JyAdNative(context);
        }

        public String getSdkVersion() {
            return "1.0";
        }
    }
}
