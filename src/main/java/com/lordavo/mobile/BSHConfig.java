/*
 * Central static configuration: server and API roots, environment and language, fixed app
 * identifiers, version text, a per-install device id and the phone's system family. The
 * environment and URLs are read from system properties on every call, so changing a property takes
 * effect at the next lookup. Several getters are aliases that only delegate. Methods that touch
 * the package or preferences go through BaseApplication's instance, so they work only after the
 * application has attached.
 */
package com.lordavo.mobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.common.RomFactory;

import java.util.UUID;

/**
 * 应用配置：服务器地址、环境、应用标识与设备信息。
 * 地址取自系统属性 bsh.*.url（测试与启动命令指向本机的后台替身）。
 */
public class BSHConfig {

    public enum Env {
        test, beta, release
    }

    public enum Language {
        zh("zh-CN"), en("en-US");

        public final String languageName;

        Language(String languageName) {
            this.languageName = languageName;
        }
    }

    public static final String DEFAULT_HOST = "http://localhost/";

    /**
     * These public static fields can be reassigned by any code at runtime, and every later reader
     * sees the new value.
     */
    public static String shopMiniAppId = "gh_bshop";
    public static boolean shopTestMode = false;
    public static String houseImagesDir = "house_images";
    public static String circleImagesDirName = "circle_images";
    public static String feedbackImagesDir = "feedback_images";

    public static String deviceGuid;

    public static Env getEnv() {
        // The property must name a constant exactly (test, beta or release); any other text makes
        // valueOf throw IllegalArgumentException, and an unset property gives release.
        return Env.valueOf(System.getProperty("bsh.env", Env.release.name()));
    }

    public static String getServerUrl() {
        return System.getProperty("bsh.server.url", DEFAULT_HOST);
    }

    /**
     * getBaseUrl and getProjectDomain return the same server root as getServerUrl.
     */
    public static String getBaseUrl() {
        return getServerUrl();
    }

    public static String getProjectDomain() {
        return getServerUrl();
    }

    public static String getApiUrl() {
        return System.getProperty("bsh.api.url", DEFAULT_HOST);
    }

    public static String getParkingBaseUrl() {
        return System.getProperty("bsh.parking.url", DEFAULT_HOST);
    }

    public static String getAppId() {
        return "bsh_mobile";
    }

    public static String getSecretKey() {
        return "bsh_mobile_secret";
    }

    public static String getPackageName() {
        // Relies on BaseApplication.instance, which is set in attachBaseContext; calling this
        // earlier throws a NullPointerException.
        return BaseApplication.getRealApplication().getPackageName();
    }

    public static String getPackageName2() {
        return getPackageName();
    }

    public static String getVersionName() {
        try {
            Context context = BaseApplication.getRealApplication();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null or empty versionName, or any failure looking up the package, yields 1.0.0.
            return TextUtils.isEmpty(info.versionName) ? "1.0.0" : info.versionName;
        } catch (Exception e) {
            return "1.0.0";
        }
    }

    public static String getBaseVersionName() {
        String versionName = getVersionName();
        int dash = versionName.indexOf('-');
        // Cuts at the first dash only when it comes after index 0: 2.3.1-beta gives 2.3.1, while
        // -beta and 2.3.1 come back whole.
        return dash > 0 ? versionName.substring(0, dash) : versionName;
    }

    public static Language getLanguage() {
        return Language.zh;
    }

    public static String getDeviceType() {
        return "android";
    }

    /**
     * 设备唯一标识：首次生成后保存在本地
     */
    public static synchronized String getDeviceGuid() {
        // The id is cached in the static field after the first call, and synchronized keeps two
        // threads from generating different ids.
        if (deviceGuid == null) {
            SharedPreferences sp = BaseApplication.getRealApplication().getSharedPreferences("bsh_device", Context.MODE_PRIVATE);
            deviceGuid = sp.getString("device_guid", null);
            if (deviceGuid == null) {
                // A random UUID is created only when none was stored; apply writes it in the
                // background, and later calls read the cached field.
                deviceGuid = UUID.randomUUID().toString();
                sp.edit().putString("device_guid", deviceGuid).apply();
            }
        }
        return deviceGuid;
    }

    public static RomFactory getRomFactory() {
        // The lower-cased manufacturer is matched by substring in a fixed order, so the first
        // match wins; two different substrings both map to HUAWEI, and a null or unmatched
        // manufacturer gives OTHER.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("xiaomi")) {
            return RomFactory.MIUI;
        } else if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            return RomFactory.HUAWEI;
        } else if (manufacturer.contains("meizu")) {
            return RomFactory.MEIZU;
        } else if (manufacturer.contains("vivo")) {
            return RomFactory.VIVO;
        } else if (manufacturer.contains("oppo")) {
            return RomFactory.OPPO;
        }
        return RomFactory.OTHER;
    }

    public static RomFactory getRomType() {
        // Alias for getRomFactory.
        return getRomFactory();
    }
}
