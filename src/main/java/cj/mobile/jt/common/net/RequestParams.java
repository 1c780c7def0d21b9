/*
 * Builds query strings and the map of app, device, network and location fields that describe this
 * installation. buildUrl attaches buildQuery's key=value pairs to a URL with the correct
 * separator. buildInitParams gathers its values through DeviceUtils, DeviceInfo, AdSettings and
 * preferences, and stores several of them in DeviceUtils static fields so that later calls reuse
 * them. No value is URL-encoded anywhere here.
 */
package cj.mobile.jt.common.net;

import android.content.Context;

import cj.mobile.jt.common.cryptor.Base64Tables;
import cj.mobile.jt.common.cryptor.Md5Util;
import cj.mobile.jt.common.log.DebugLog2;
import cj.mobile.jt.common.utils.AppInfo;
import cj.mobile.jt.common.utils.DeviceInfo;
import cj.mobile.jt.common.utils.DeviceUtils;
import cj.mobile.jt.common.utils.LocationHelper;
import cj.mobile.jt.common.utils.NetworkUtils;
import cj.mobile.jt.common.utils.PreferenceUtils;
import cj.mobile.jt.common.utils.StringUtils;
import cj.mobile.jt.common.utils.Timing;
import cj.mobile.jt.core.AdSettings;
import cj.mobile.jt.core.JuTuiAdSdk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class RequestParams {
    public RequestParams() {
    }

    public static String buildUrl(String url, HashMap params) {
        if (StringUtils.isEmpty(url)) {
            return "";
        } else {
            if (params.size() != 0) {
                if (url.endsWith("?")) {
                    url = url + buildQuery(params);
                } else if (url.indexOf(63) != -1) {
                    url = url + "&" + buildQuery(params);
                } else if (url.endsWith("/")) {
                    url = url + "?" + buildQuery(params);
                } else {
                    url = url + "/?" + buildQuery(params);
                }
            }

            return url;
        }
    }

    /**
     * Pairs follow the map's iteration order, and index stops a trailing '&': {a=1, b=2} gives
     * "a=1&b=2". Keys and values must be Strings or the casts throw, and a null value is appended
     * as the text "null".
     */
    public static String buildQuery(Map params) {
        StringBuffer buffer = new StringBuffer();
        int index = 0;
        Set keys = params.keySet();
        Iterator iterator = keys.iterator();

        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            buffer.append(key);
            buffer.append("=");
            String value = (String)params.get(key);
            buffer.append(value);
            if (index < params.size() - 1) {
                buffer.append("&");
            }

            ++index;
        }

        return buffer.toString();
    }

    /**
     * Returns an empty map when the SDK has no context yet. Otherwise, if an exception escapes,
     * the fields put so far are returned.
     */
    public static HashMap buildInitParams() {
        /**上下文**/
        Context context = JuTuiAdSdk.getAppContext();
        if(context == null) {
            return new HashMap<String,String>();
        }
        HashMap params = new HashMap<String,String>();
        try {
            //开始创建初始化信息
            Timing.start = System.currentTimeMillis();

            try{
                // The user agent is guarded on its own so that a failure here does not abort the
                // rest of the map.
                params.put("ua", DeviceUtils.getUserAgent(context));
            }catch(Exception e){
                e.printStackTrace();
            }
            /**APPID**/
            params.put("appId", AdSettings.getAppId());
            /**APP版本号**/
            params.put("appVersion", AppInfo.getVersionName(context));
            /**SDK版本号**/
            params.put("sdkVersion", JuTuiAdSdk.getVersionName());
            /**APP名称**/
            params.put("appName", AppInfo.getAppName(context));
            /**包名**/
            params.put("packageName", AppInfo.getPackageName(context));
            /**设备类型**/
            params.put("deviceType", "1");
            /**操作系统**/
            params.put("os", "1");
            //设备信息
            DeviceInfo deviceInfo;
            // deviceInfo may still be null at this point; it is created further below when
            // missing.
            synchronized(DeviceInfo.class){
                deviceInfo = DeviceInfo.instance;
            }
            if (deviceInfo != null) {
                deviceInfo.getClass();
            }
            /**系统版本*/
            if (StringUtils.isEmpty(DeviceUtils.osVersion)) {
                // DeviceUtils fields act as a process-wide cache: they are filled on first use and
                // read directly afterwards.
                DeviceUtils.osVersion = android.os.Build.VERSION.RELEASE;
            }
            params.put("osVersion", DeviceUtils.osVersion);
            /**系统语言*/
            if (StringUtils.isEmpty(DeviceUtils.language)) {
                DeviceUtils.language = Locale.getDefault().getLanguage();
            }

            params.put("language", DeviceUtils.language);
            /**设备宽度**/
            params.put("deviceWidth", String.valueOf(DeviceUtils.getScreenWidth(context)));
            // A height of 0 means it has not been cached yet.
            if (DeviceUtils.screenHeight == 0) {
                DeviceUtils.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            }
            params.put("deviceHeight", String.valueOf(DeviceUtils.screenHeight));
            params.put("screenDensity", String.valueOf(DeviceUtils.getScreenDensity(context)));

            String oaid;
            // Creates the DeviceInfo singleton if needed. The model, brand, oaid, mac, androidId
            // and networkType fields are added only when an instance exists after this.
            if (DeviceInfo.getInstance() == null) {
                DeviceInfo.init(context);
            }

            if (DeviceInfo.getInstance() != null) {
                deviceInfo = DeviceInfo.getInstance();
                deviceInfo.getClass();
                if (StringUtils.isEmpty(DeviceUtils.model)) {
                    DeviceUtils.model = android.os.Build.MODEL;
                }
                params.put("model", DeviceUtils.model);
                deviceInfo = DeviceInfo.getInstance();
                deviceInfo.getClass();
                if (StringUtils.isEmpty(DeviceUtils.brand)) {
                    DeviceUtils.brand = android.os.Build.BRAND;
                }
                params.put("brand", DeviceUtils.brand);

                DeviceInfo info;
                try {
                    // A custom oaid from AdSettings wins. Otherwise the oaid is used only when
                    // canUseOaid is set, falling back to the value stored in preferences under
                    // "last_oaid_encode", passed through Base64Tables.decode.
                    if (StringUtils.isEmpty(AdSettings.customOaid)) {
                        info = DeviceInfo.getInstance();
                        info.getClass();
                        if (AdSettings.canUseOaid) {
                            if (StringUtils.isEmpty(DeviceUtils.oaid)) {
                                DeviceUtils.oaid = Base64Tables.decode(PreferenceUtils.getString(JuTuiAdSdk.getAppContext(), "last_oaid_encode"));
                            }
                            oaid = DeviceUtils.oaid;
                        } else {
                            oaid = "";
                        }
                    } else {
                        oaid = AdSettings.customOaid;
                    }

                    String oaidMd5;
                    // Without a custom hash, oaidMd5 is the MD5 of the oaid. It is computed once
                    // and cached, and stays empty when no oaid is known.
                    if (StringUtils.isEmpty(AdSettings.customOaidMd5)) {
                        info = DeviceInfo.getInstance();
                        info.getClass();
                        if (AdSettings.canUseOaid) {
                            if (StringUtils.isEmpty(DeviceUtils.oaidMd5)) {
                                if (StringUtils.isEmpty(DeviceUtils.oaid)) {
                                    DeviceUtils.oaid = Base64Tables.decode(PreferenceUtils.getString(JuTuiAdSdk.getAppContext(), "last_oaid_encode"));
                                }
                                oaidMd5 = DeviceUtils.oaid;
                                if (!StringUtils.isEmpty(oaidMd5)) {
                                    DeviceUtils.oaidMd5 = Md5Util.md5(oaidMd5);
                                }
                            }
                            oaidMd5 = DeviceUtils.oaidMd5;
                        } else {
                            oaidMd5 = "";
                        }
                    } else {
                        oaidMd5 = AdSettings.customOaidMd5;
                    }

                    // Both oaid keys are added only when the oaid is non-empty. A custom oaidMd5
                    // is therefore dropped when no oaid is available.
                    if (!StringUtils.isEmpty(oaid)) {
                        params.put("oaid", oaid);
                        params.put("oaidMd5", oaidMd5);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The mac field comes only from AdSettings.customMac and is never read from the
                // device here.
                String mac = AdSettings.customMac;
                if (!StringUtils.isEmpty(mac)) {
                    params.put("mac", mac);
                }


                try {
                    String androidId;
                    // A custom Android ID overrides the device value, which is read only when
                    // canUseAndroidId is set. The MD5 below is always computed from whichever
                    // value was chosen.
                    if (StringUtils.isEmpty(AdSettings.customAndroidId)) {
                        info = DeviceInfo.getInstance();
                        if (AdSettings.canUseAndroidId) {
                            androidId = DeviceUtils.getAndroidId(info.context);
                        } else {
                            info.getClass();
                            androidId = "";
                        }
                    } else {
                        androidId = AdSettings.customAndroidId;
                    }

                    if (!StringUtils.isEmpty(androidId)) {
                        params.put("androidId", androidId);
                        params.put("androidIdMd5", Md5Util.md5(androidId));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DeviceInfo.getInstance().getClass();
                params.put("networkType", NetworkUtils.getNetworkType());
            }
            try {
                // Guarded separately, so a failure reading the operator does not skip the location
                // fields.
                params.put("operatorType", String.valueOf(DeviceUtils.getOperatorType(context)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            //位置信息
            LocationHelper.getInstance().refresh();
            LocationHelper.getInstance().getClass();
            // Location is included when either longitude or latitude is stored. Both keys are then
            // put, so one of them may be empty.
            boolean hasLocation = !StringUtils.isEmpty(Base64Tables.decode(PreferenceUtils.getString(JuTuiAdSdk.getAppContext(), "last_longitude_encode")));
            if (!hasLocation) {
                LocationHelper.getInstance().getClass();
                hasLocation = !StringUtils.isEmpty(Base64Tables.decode(PreferenceUtils.getString(JuTuiAdSdk.getAppContext(), "last_latitude_encode")));
            }
            if (hasLocation) {
                LocationHelper.getInstance().getClass();
                params.put("lng", Base64Tables.decode(PreferenceUtils.getString(JuTuiAdSdk.getAppContext(), "last_longitude_encode")));
                LocationHelper.getInstance().getClass();
                params.put("lat", Base64Tables.decode(PreferenceUtils.getString(JuTuiAdSdk.getAppContext(), "last_latitude_encode")));
                LocationHelper.getInstance().getClass();
                params.put("country", PreferenceUtils.getString(JuTuiAdSdk.getAppContext(), "last_country_code"));
            }
            Timing.end = System.currentTimeMillis();
            StringBuilder sb = new StringBuilder();
            sb.append("create init params use ==>");
            sb.append(Timing.end  - Timing.start);
            // Reaches the log only in debug mode, as logDebug checks AdSettings.isDebug().
            DebugLog2.logDebug(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
