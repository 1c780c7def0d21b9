/*
 * Reports and logs the versions of optional ad SDKs. Each getter returns the no_ad marker whenever
 * its lookup throws an Exception. Most getters first touch an SDK class, by Class.forName or by
 * reading a static field, before calling the matching version helper. initAllAdSdks runs the same
 * probes but only logs each version, with every SDK in its own try so one failure does not stop
 * the rest. Small helpers for an MD5 hex string, a SIM-state check and px-to-dp conversion sit
 * alongside.
 */
package sdk;

import android.content.Context;
import android.telephony.TelephonyManager;

import ads.core.AdConfig2;

import cj.mobile.wm.appsdkdex.WMAdSdk;

import com.anythink.core.api.ATSDK;
import com.kwad.sdk.api.KsAdSDK;
import com.ptg.adsdk.lib.PtgAdSdk;
import com.ptg.adsdk.lib.PtgSDKConfig;

import ads.util.AnythinkVersion;
import ads.util.BaiduVersion;
import ads.util.GdtVersion;
import ads.util.HxVersion;
import ads.util.JdVersion;
import ads.util.JuTuiVersion;
import ads.util.JyVersion;
import ads.util.KsVersion;
import ads.util.LyVersion;
import ads.util.PtgVersion;
import ads.util.QmVersion;
import ads.util.SigmobVersion;
import ads.util.TtVersion;
import ads.util.WindmillVersion;
import ads.util.WmVersion;

import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PlatformVersions {
    /**
     * Returned by every getter below when its lookup throws an Exception.
     */
    private static final String ADV_DEFAULT_VALUE = "no_ad";

    /**
     * Unlike the other getters, it runs no probe and returns from inside the try and the catch.
     * The result is still either the helper's version or no_ad.
     */
    public static String getDefaultAdInfo() {
        try {
            return new BaiduVersion().getVersion();
        } catch (Exception e) {
            // ignore
            return ADV_DEFAULT_VALUE;
        }
    }

    public static String getJuTuiAdInfo() {
        String value = ADV_DEFAULT_VALUE;
        try {
            value = new JuTuiVersion().getVersion();
        } catch (Exception e) {
            //ignore
        }
        return value;
    }

    public static String getJyAdInfo() {
        String value = ADV_DEFAULT_VALUE;
        try {
            value = new JyVersion().getVersion();
        } catch (Exception e) {
            //ignore
        }
        return value;
    }

    public static String getKsAdInfo() {
        String value = ADV_DEFAULT_VALUE;
        try {
            // touches the SDK class so that a missing SDK ends up in the catch
            AtomicBoolean hasInit = KsAdSDK.sHasInit;
            value = new KsVersion().getVersion();
        } catch (Exception e) {
            //ignore
        }
        return value;
    }

    public static String getQmAdInfo() {
        String value = ADV_DEFAULT_VALUE;
        try {
            value = new QmVersion().getVersion();
        } catch (Exception e) {
            //ignore
        }
        return value;
    }

    /**
     * Class.forName throws ClassNotFoundException when the SDK class is absent. That is an
     * Exception, so the catch yields no_ad before SigmobVersion is built.
     */
    public static String getSigmobAdInfo() {
        String value = ADV_DEFAULT_VALUE;
        try {
            Class.forName("com.sigmob.windad.WindAds");
            value = new SigmobVersion().getVersion();
        } catch (Exception e) {
            //ignore
        }
        return value;
    }

    public static String getWindmillAdInfo() {
        String value = ADV_DEFAULT_VALUE;
        try {
            Class.forName("com.windmill.sdk.WindMillAd");
            value = new WindmillVersion().getVersion();
        } catch (Exception e) {
            //ignore
        }
        return value;
    }

    public static String getAnythinkAdInfo() {
        String value = ADV_DEFAULT_VALUE;
        try {
            int personalized = ATSDK.PERSONALIZED;
            value = new AnythinkVersion().getVersion();
        } catch (Exception e) {
            //ignore
        }
        return value;
    }

    public static String getWmAdInfo() {
        String value = ADV_DEFAULT_VALUE;
        try {
            // Reading this static flag needs the Wm SDK class loaded, so the probe runs before
            // WmVersion is used.
            boolean sdkFlag = WMAdSdk.q;
            value = new WmVersion().getVersion();
        } catch (Exception e) {
            //ignore
        }
        return value;
    }

    public static String getLyAdInfo() {
        String value = ADV_DEFAULT_VALUE;
        try {
            Class.forName("cj.mobile.zy.ad.LYAd");
            value = new LyVersion().getVersion();
        } catch (Exception e) {
            //ignore
        }
        return value;
    }

    public static String getHxAdInfo() {
        String value = ADV_DEFAULT_VALUE;
        try {
            Class.forName("com.hxad.sdk.HXSDK");
            value = new HxVersion().getVersion();
        } catch (Exception e) {
            //ignore
        }
        return value;
    }

    public static String getPtgAdInfo() {
        String value = ADV_DEFAULT_VALUE;
        try {
            // Reading the static config field needs the Ptg SDK class loaded, so the probe runs
            // before PtgVersion is used.
            PtgSDKConfig config = PtgAdSdk.config;
            value = new PtgVersion().getVersion();
        } catch (Exception e) {
            //ignore
        }
        return value;
    }

    public static String getJdAdInfo() {
        String value = ADV_DEFAULT_VALUE;
        try {
            Class.forName("com.jd.ad.sdk.bl.initsdk.JADYunSdk");
            value = new JdVersion().getVersion();
        } catch (Exception e) {
            //ignore
        }
        return value;
    }

    /**
     * @return no_ad 表示获取失败
     */
    public static String getGdtAdInfo() {
        String value = ADV_DEFAULT_VALUE;
        try {
            value = new GdtVersion().getVersion();
        } catch (Exception e) {
            //ignore
        }
        return value;
    }

    /**
     * @return no_ad 表示获取失败
     */
    public static String getTtAdInfo() {
        String value = ADV_DEFAULT_VALUE;
        try {
            value = new TtVersion().getVersion();
        } catch (Exception e) {
            //ignore
        }
        return value;
    }

    /**
     * Blocks that reach an SDK through a direct class or field reference also catch LinkageError.
     * A class absent at run time surfaces there as NoClassDefFoundError, which is not an
     * Exception. Blocks that probe by Class.forName catch only Exception, which is enough for
     * ClassNotFoundException.
     */
    public static void initAllAdSdks(Context context) {
        try {
            new TtVersion().logVersion();
        } catch (Exception | LinkageError e) {
            // ignore
        }

        try {
            new GdtVersion().logVersion();
        } catch (Exception | LinkageError e) {
            // ignore
        }

        try {
            AtomicBoolean hasInit = KsAdSDK.sHasInit;
            new KsVersion().logVersion();
        } catch (Exception | LinkageError e) {
            // ignore
        }

        try {
            Class.forName("com.sigmob.windad.WindAds");
            new SigmobVersion().logVersion();
        } catch (Exception e) {
            // ignore
        }

        try {
            new BaiduVersion().logVersion();
        } catch (Exception | LinkageError e) {
            // ignore
        }

        try {
            new QmVersion().logVersion();
        } catch (Exception | LinkageError e) {
            // ignore
        }

        try {
            int personalized = ATSDK.PERSONALIZED;
            new AnythinkVersion().logVersion();
        } catch (Exception | LinkageError e) {
            // ignore
        }

        try {
            Class.forName("cj.mobile.zy.ad.LYAd");
            new LyVersion().logVersion();
        } catch (Exception e) {
            // ignore
        }

        try {
            new JyVersion().logVersion();
        } catch (Exception | LinkageError e) {
            // ignore
        }

        try {
            boolean sdkFlag = WMAdSdk.q;
            new WmVersion().logVersion();
        } catch (Exception | LinkageError e) {
            // ignore
        }

        try {
            Class.forName("com.hxad.sdk.HXSDK");
            new HxVersion().logVersion();
        } catch (Exception e) {
            // ignore
        }

        try {
            PtgSDKConfig config = PtgAdSdk.config;
            new PtgVersion().logVersion();
        } catch (Exception | LinkageError e) {
            // ignore
        }

        try {
            Class.forName("com.jd.ad.sdk.bl.initsdk.JADYunSdk");
            new JdVersion().logVersion();
        } catch (Exception e) {
            // ignore
        }

        try {
            new JuTuiVersion().logVersion();
        } catch (Exception | LinkageError e) {
            // ignore
        }

        try {
            Class.forName("com.windmill.sdk.WindMillAd");
            new WindmillVersion().logVersion();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Returns the lowercase 32-character hex MD5 of the string's bytes in the platform default
     * charset. Null or empty input returns an empty string, and any digest failure is rethrown
     * unchecked.
     */
    public static String md5(String data) {
        if(data == null || data.equals("") )
        {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buff = md5.digest(data.getBytes());
            StringBuffer hexValue = new StringBuffer();
            for(int i = 0; i < buff.length; i++) {
                // Masking with 0xff maps the signed byte into 0 to 255. For example, byte -1
                // becomes 255, written ff, rather than a negative int.
                int val = ((int) buff[i]) & 0xff;
                // Pads single-digit values so each byte takes exactly two characters; for example,
                // 10 gives 0a, not a.
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            return hexValue.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets the shared AdConfig2.version to 0 when there is no telephony service or the SIM is not
     * ready; otherwise the version is left as it is. Any exception thrown while querying is
     * swallowed, and the version is then unchanged.
     */
    public static void resetSimState(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if(telephonyManager == null || telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
                AdConfig2.version = 0;
            }
        } catch (Exception ignored) {
        }
    }

    // 像素px除以屏幕密度
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest integer. At density
        // 1.5, 45 px gives 30.0 + 0.5 = 30.5, which becomes 30. 46 px gives 30.67 + 0.5, which
        // becomes 31.
        return (int) (pxValue / scale + 0.5f);
    }
}
