/*
 * Starts every configured third-party ad SDK. initThirdSdk reads the platform list from
 * FunctionConfig and finds each platform's initializer class in AdPlatformRegistry. It creates
 * that class reflectively, registers this manager as its callback, and calls init with the app
 * context and the third-party app id. Results come back through onFailed and onSucceed, which only
 * log.
 */
package app.ads;

import android.content.Context;

import doublejump.top.AdSdk;
import doublejump.top.ad.adapter.ThirdSdkInit;
import doublejump.top.ad.adapter.ThirdSdkInitCallback;
import doublejump.top.api.FunctionConfig;
import doublejump.top.api.bean.PlatformInfoBean;
import doublejump.top.util.ALog;
import doublejump.top.util.ClassUtil;
import doublejump.top.util.PackageUtil;

import java.util.List;

public class ThirdSdkInitManager implements ThirdSdkInitCallback {
    public static ThirdSdkInitManager instance;
    public String tag = "ThirdSdkInitManger";

    /**
     * Lazily creates the shared instance on the first call, checking again under the class lock.
     */
    public static ThirdSdkInitManager getInstance() {
        if (instance == null) {
            synchronized (ThirdSdkInitManager.class) {
                if (instance == null) {
                    instance = new ThirdSdkInitManager();
                }
            }
        }
        return instance;
    }

    public void initThirdSdk() {
        List<PlatformInfoBean> initConfig = FunctionConfig.instance().getPlatformInfo();
        if  (initConfig == null || initConfig.size() == 0 ) {
            ALog.i(tag, "initThirdSdk error InitConfig is empty");
            return;
        }

        Context context = AdSdk.getInstance().getContext();
        for (PlatformInfoBean config : initConfig) {
            // Lowercased so that a configured type such as "GDT" matches registry keys like "gdt".
            String platformType = config.getPlatformType().toLowerCase();
            String thirdAppId = config.getThirdAppId();
            String className = AdPlatformRegistry.sdkInitClasses.get(platformType);
            // Platforms with no registered initializer are skipped.
            if (className == null || className.length() <= 0) continue;

            Object object = ClassUtil.createInstanceByClass(className);
            if (object == null) continue;
            if (object instanceof ThirdSdkInit) {
                ThirdSdkInit init = (ThirdSdkInit) object;
                // The callback is set before init so that the outcome of init can reach onFailed
                // or onSucceed.
                init.setThirdSdkInitCallback(this);
                PackageUtil.getPackageName(context);
                init.init(context, thirdAppId);
            }
        }
    }

    /**
     * 初始化失败
     */
    @Override
    public void onFailed(ThirdSdkInit sdkInit, String msg) {
        ALog.i(tag, "onFailed:" + msg);
    }

    /**
     * 初始化成功
     */
    @Override
    public void onSucceed(String platformType) {
        ALog.i(tag, "onSucceed:" + platformType);
    }
}
