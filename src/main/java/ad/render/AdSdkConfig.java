/*
 * Holds the process-wide Application and app config behind a singleton. init stores both,
 * initializes the insight proxy, applies the config's debug mode, clears the AdCore listener and
 * attaches the environment to the application. The getters return null until init has run.
 */
package ad.render;

import android.app.Application;

import com.talnobex.insightvision.openadsdk.api.FanTiAppConfig;
import com.talnobex.insightvision.openadsdk.proxy.InsightProxy;

public class AdSdkConfig {
    public Application application;
    public FanTiAppConfig config;

    public AdSdkConfig() {

    }

    public static AdSdkConfig getInstance() {
        return SingletonHolder.instance;
    }

    public Application getApplication() {
        return this.application;
    }

    /**
     * me must not be null, because its debug flag is read after it is stored.
     */
    public void init(Application app, FanTiAppConfig me) {
        config = me;
        application = app;

        InsightProxy.getInstance().initialize();
        InsightProxy.getInstance().setDebugMode(me.isDebugMode());
        AdCore.getInstance().setListener(null);

        // 初始化环境
        AdEnvironment.getInstance().attach(app);
    }

    /**
     * The JVM creates the instance once, on first use of the holder class.
     */
    public static abstract class SingletonHolder {
        public static final AdSdkConfig instance = new AdSdkConfig();
    }

    public FanTiAppConfig getConfig() {
        return config;
    }
}
