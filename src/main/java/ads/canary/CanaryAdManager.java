/*
 * Keeps one process-wide manager that sets up the ad SDK once with the application context.
 * getInstance builds it on the first call that has a non-null context. init then passes the SDK
 * the stored OAID, its base host and app key, and points ServerConfig at the same key and host.
 */
package ads.canary;

import android.content.Context;
import android.util.Log;

import com.lordavo.mobile.utils.KeyValueStore;

import api.ServerConfig;
import doublejump.top.AdSdk;

public class CanaryAdManager {
    public static CanaryAdManager instance;
    public boolean initialized;
    public Context appContext;

    public CanaryAdManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static CanaryAdManager getInstance(Context context) {
        // With a null context and no instance yet, this returns null.
        if (instance == null && context != null) {
            synchronized (CanaryAdManager.class) {
                if (instance == null) {
                    instance = new CanaryAdManager(context);
                }
            }
        }
        return instance;
    }

    public void init() {
        if (!initialized) {
            Log.i("CanaryAd"," --- initCanarySDK --- ");
            // Set before the SDK calls, so a repeat call returns at once, even if one of those
            // calls threw.
            initialized = true;
            String bshOaid = KeyValueStore.getInstance().getString("bsh_oaid");
            AdSdk.getInstance().setBaseHttp("http://ad.baihemob.com");
            AdSdk.getInstance().setOAID(bshOaid);
            AdSdk.getInstance().init(appContext, "YOUR_CANARY_APP_ID");
            // The SDK's server config (its info, notice and keen-value URLs) follows the same key and host.
            ServerConfig.setup("YOUR_CANARY_APP_ID", "http://ad.baihemob.com");
        }
    }
}
