// Stand-in for the WM ad SDK (cj.mobile.wm, vendored classes absent from the tree): only the members the app calls.
package cj.mobile.wm.appsdkdex;

import android.content.Context;

public class WMAdSdk {
    /** True once an SDK has been built. */
    public static boolean q;
    private static Context appContext;

    public static Context context() {
        return appContext;
    }

    public static String getSdkVersion() {
        return "1.0";
    }

    public static String getExtra() {
        return "";
    }

    public void init(IInitCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public interface IInitCallback {
        void onSuccess();

        void onFail(String message);
    }

    public static class Builder {
        public Builder setToken(String token) {
            return this;
        }

        public Builder setkey(String key) {
            return this;
        }

        public Builder enablePersonalized(boolean enable) {
            return this;
        }

        public Builder enableSensor(boolean enable) {
            return this;
        }

        public Builder setPrivateController(WMCustomPrivateController controller) {
            return this;
        }

        public WMAdSdk build(Context context) {
            appContext = context.getApplicationContext();
            q = true;
            return new WMAdSdk();
        }
    }
}
