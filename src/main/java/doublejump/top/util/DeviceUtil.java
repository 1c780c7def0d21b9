/*
 * Gathers device identifiers and system facts for the SDK: Android ID, IMEI, IMSI, MAC address,
 * the default web user agent, boot and OS build times, and two marks from native code. The
 * identifier getters first ask the DeviceParamsController held by AdSdk. When it reports
 * phone-state or Wi-Fi state use as not allowed, the value it holds is returned instead of reading
 * the system. The Android ID is cached in a static field and the user agent through CacheManager.
 * Most methods catch every Throwable and fall back to null, an empty string, zero or a placeholder
 * MAC.
 */
package doublejump.top.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import ch.CacheManager;

import doublejump.top.AdSdk;
import doublejump.top.DeviceParamsController;
import doublejump.top.base.NativeHelper;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceUtil {

    /**
     * Placeholder MAC returned whenever the real address cannot be read.
     */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";
    /**
     * Key under which the package-stripped user agent is stored in CacheManager.
     */
    private static final String USER_AGENT = "user_agent";
    private static String defaultUAStr = "";
    /**
     * Process-wide cache of the Android ID; once non-empty it is returned without asking the
     * controller or the system again.
     */
    private static String mAndroidId = "";

    /**
     * Returns the cached ID first. Otherwise, when the controller forbids phone-state use and
     * supplies a non-empty ID, that ID is returned but not cached. Otherwise Settings.Secure is
     * read, then Settings.System with the same key if that was empty, and the result is cached; an
     * empty result leaves the cache empty, so the next call reads again. Any failure gives null.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        try {
            if (!TextUtils.isEmpty(mAndroidId)) {
                return mAndroidId;
            }

            DeviceParamsController deviceParamsController = AdSdk.getInstance().getDeviceController();
            if(deviceParamsController!=null){
                if(!deviceParamsController.isCanUsePhoneState()){
                    String androidID = deviceParamsController.getAndroidId();
                    if(!TextUtils.isEmpty(androidID)){
                        return androidID;
                    }
                }
            }

            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidId)) {
                androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            mAndroidId = androidId;
            return androidId;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 返回系统启动时间，单位（秒）
     */
    public static long getBootTime() {
        try {
               // elapsedRealtime counts milliseconds since boot, including deep sleep, so
               // 3,725,400 ms becomes 3725 s; integer division drops the fraction.
               return SystemClock.elapsedRealtime() / 1000;
        }catch(Throwable e){
            return 0;
        }

    }

    /**
     * A user agent is built only when CacheManager has none stored. It comes from a throwaway
     * WebView below API 19, or from WebSettings.getDefaultUserAgent from 19 up. The host package
     * name is removed before storing, so the cache and later calls hold the same stripped string.
     * On failure the shared field is reset to empty and empty is returned.
     */
    public static String getDefaultUAString(Context context) {
        try {
            defaultUAStr = CacheManager.getInstance().getString(USER_AGENT);
            if (TextUtils.isEmpty(defaultUAStr)) {
                if (android.os.Build.VERSION.SDK_INT < 19) {
                    WebView webView = new WebView(context);
                    defaultUAStr = webView.getSettings().getUserAgentString();
                    // Frees the temporary WebView once its settings have been read.
                    webView.destroy();
                } else {
                    defaultUAStr = WebSettings.getDefaultUserAgent(context);
                }
                if (!TextUtils.isEmpty(defaultUAStr)) {
                    String pkg = PackageUtil.getPackageName(context);
                    if (!TextUtils.isEmpty(pkg) && defaultUAStr.contains(pkg)) {
                        defaultUAStr = defaultUAStr.replaceAll(pkg, "");
                    }
                }
                CacheManager.getInstance().putString(USER_AGENT, defaultUAStr);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            defaultUAStr = "";
        }
        return defaultUAStr;
    }

    /**
     * When the controller forbids phone-state use, its IMEI is returned as is, even if null. From
     * API 29 nothing is read and null is returned. Below that, and only with READ_PHONE_STATE
     * granted, getImei is tried on API 26 and up. getDeviceId is the fallback when that gives
     * nothing or on older releases, and each call's failure is caught so the other can still run.
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        try {
            DeviceParamsController deviceParamsController = AdSdk.getInstance().getDeviceController();
            if(deviceParamsController!=null){
                if(!deviceParamsController.isCanUsePhoneState()){
                    String imei = deviceParamsController.getImei();
                    return imei;
                }
            }

            // API 29 (Android 10) restricts non-resettable identifiers such as the IMEI to
            // privileged apps, so no read is tried there.
            if (Build.VERSION.SDK_INT >= 29) {
                return null;
            }
            if (PermissionUtil.check(context, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    String deviceId = null;
                    if (Build.VERSION.SDK_INT >= 26) {
                        try {
                            deviceId = telephonyManager.getImei();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                    if (TextUtils.isEmpty(deviceId)) {
                        try {
                            deviceId = telephonyManager.getDeviceId();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                    return deviceId;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same controller rule as getImei. Otherwise the subscriber ID is read with no
     * permission or version check here, and any exception, such as the SecurityException thrown
     * without phone-state permission, yields an empty string rather than null.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        try {

            DeviceParamsController deviceParamsController = AdSdk.getInstance().getDeviceController();
            if(deviceParamsController!=null){
                if(!deviceParamsController.isCanUsePhoneState()){
                    String imsi = deviceParamsController.getImsi();
                    return imsi;
                }
            }

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = telephonyManager.getSubscriberId();
            return imsi;
        } catch (Throwable throwable) {
            return "";
        }

    }

    /**
     * Returns the controller's MAC when it forbids Wi-Fi state use. Otherwise the reading path is
     * chosen by API level; from 23 (Android 6.0) WifiInfo no longer reports the real hardware
     * address.
     */
    public static String getMacAddress(Context context) {
        DeviceParamsController deviceParamsController = AdSdk.getInstance().getDeviceController();
        if(deviceParamsController!=null){
            if(!deviceParamsController.isCanUseWifiState()){
                String macAddress = deviceParamsController.getMacAddress();
                return macAddress;
            }
        }

        if (Build.VERSION.SDK_INT >= 23) {
            return getMacAddressAboveVersionM();
        } else {
            return getMacAddressBelowVersionM(context);
        }
    }

    /**
     * Scans the network interfaces for one named wlan0, ignoring case, and formats its hardware
     * address as colon-separated upper-case hex pairs. If wlan0 exists but reports no address, the
     * result is an empty string. If no wlan0 is found or enumeration throws, the placeholder is
     * returned.
     */
    private static String getMacAddressAboveVersionM() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two hex digits and a colon, with negative bytes printed
                    // unsigned, so bytes 0x0A and 0xFF give "0A:FF:".
                    res1.append(String.format("%02X:", b));
                }
                if (res1.length() > 0) {
                    // Drops the trailing colon, turning "0A:FF:" into "0A:FF".
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return DEFAULT_MAC;
    }

    /**
     * Reads WifiInfo through the application-context WifiManager, and only with ACCESS_WIFI_STATE
     * granted. Without that permission, with no manager or connection info, with an empty address,
     * or on any exception, the placeholder is returned.
     */
    private static String getMacAddressBelowVersionM(Context context) {
        String macAddress = DEFAULT_MAC;
        try {
            if (PermissionUtil.check(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (null == wifi) {
                    return DEFAULT_MAC;
                }
                @SuppressLint("HardwareIds") WifiInfo info = wifi.getConnectionInfo();
                if (null == info) {
                    return DEFAULT_MAC;
                }
                macAddress = info.getMacAddress();
                if (TextUtils.isEmpty(macAddress)) {
                    macAddress = DEFAULT_MAC;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            macAddress = DEFAULT_MAC;
        }
        return macAddress;
    }

    /**
     * Starts from the OAID set on AdSdk, falling back to OAIDUtil, and passes a non-empty value
     * through MD5Util.getMDStr. With no OAID, the Android ID goes through the same call instead.
     * An empty string comes back when neither source gives anything or any step throws.
     */
    public static String getMcid(Context context) {
        String mcid = "";
        try {
            mcid = AdSdk.getInstance().getOAID();
            if(TextUtils.isEmpty(mcid)){
                mcid = OAIDUtil.getOaid(context);
            }

            if (!TextUtils.isEmpty(mcid)) {
                mcid = MD5Util.getMDStr(mcid);
                return mcid;
            }

            mcid = getAndroidId(context);
            if (!TextUtils.isEmpty(mcid)) {
                mcid = MD5Util.getMDStr(mcid);
                return mcid;
            }
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * Build.TIME is the build timestamp in milliseconds since the epoch; dividing by 1000 gives
     * seconds.
     */
    public static long getOsUpdateTime() {
        try {
            return android.os.Build.TIME / 1000;
        }catch (Throwable e){
            return 0;
        }
    }

    /**
     * NativeHelper is asked only above API 26, that is from 27 on. On 26 and below, or on any
     * Throwable, an empty string is returned.
     */
    public static String getSysBootMark() {
        try{
            if (Build.VERSION.SDK_INT > 26) {
                return NativeHelper.getSysBootMark();
            }
            return "";
        }catch(Throwable e){
            return "";
        }
    }

    /**
     * Like getSysBootMark but with no version check; a failure leaves the initial empty string.
     */
    public static String getUpdateMark(){
        String updateMark = "";
        try {
            updateMark = NativeHelper.getSysUpdateMark();
        }catch (Throwable e){
            e.getMessage();
        }
        return updateMark;
    }

}
