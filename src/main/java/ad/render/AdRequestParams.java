/*
 * Builds the body of an ad request as a map and chooses the endpoint it is sent to. buildParams
 * reads the Application and app config from the AdSdkConfig singleton and the slot from the
 * inherited adParams. It fills the "id", "apv", "app_id", "imp", "app", "device" and "user"
 * entries, taking app and device facts from the system info that InsightProxy returns. getUrl lets
 * the demo package override the endpoint through a debug property; otherwise getDefaultUrl builds
 * it from a configured "domain" extra or a system property.
 */
package ad.render;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.FanTiAppConfig;
import com.talnobex.insightvision.openadsdk.net.request.ad.AdAppInfo;
import com.talnobex.insightvision.openadsdk.net.request.ad.AdDeviceInfo;
import com.talnobex.insightvision.openadsdk.net.request.ad.AdImpInfo;
import com.talnobex.insightvision.openadsdk.net.request.ad.AdUserInfo;
import com.talnobex.insightvision.openadsdk.proxy.InsightProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AdRequestParams extends AdRequestBase {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public Map<String, Object> buildParams() {
        // The map is never null: each early exit returns it empty or partly filled.
        HashMap hashMap = new HashMap();
        Application application = AdSdkConfig.getInstance().getApplication();
        if (application == null) {
            return hashMap;
        }
        FanTiAppConfig config = AdSdkConfig.getInstance().getConfig();
        // Without a config or with an empty app id, control skips to the final return and the map
        // stays empty.
        if (config != null && !TextUtils.isEmpty(config.getAppId())) {
            String appId = config.getAppId();
            hashMap.put("id", getRequestId());
            hashMap.put("apv", "v1.0.1");
            hashMap.put("app_id", appId);
            // A missing slot returns a map holding only "id", "apv" and "app_id", with no imp,
            // app, device or user entries.
            AdSlot adSlot = adParams.getAdSlot();
            if (adSlot == null) {
                return hashMap;
            }
            ArrayList arrayList = new ArrayList();
            AdImpInfo adImpInfo = new AdImpInfo();
            // Only one impression is built, with the fixed id "0", so "imp" is always a
            // one-element list.
            adImpInfo.setId("0");
            adImpInfo.setPid(adSlot.getSlotId());
            adImpInfo.setWidth(adSlot.getWidth());
            adImpInfo.setHeight(adSlot.getHeight());
            adImpInfo.setAd_num(adSlot.getAdCount());
            // The slot id is sent twice, as pid and as slot_id.
            adImpInfo.setSlot_id(adSlot.getSlotId());
            HashMap hashMap2 = new HashMap();
            Map<String, String> extMap = adSlot.getExtMap();
            if (extMap != null) {
                // Only the convToolTaskId entry is copied from the slot's ext map; other keys are
                // dropped, and a null or empty value leaves ext as an empty map rather than null.
                String str = extMap.get("convToolTaskId");
                if (!TextUtils.isEmpty(str)) {
                    Objects.requireNonNull(str);
                    hashMap2.put("convToolTaskId", str);
                }
            }
            adImpInfo.setExt(hashMap2);
            arrayList.add(adImpInfo);
            hashMap.put("imp", arrayList);
            // Every app and device field below comes from this one object; the string fields pass
            // through safeString.
            ISystemInfo systemInfo = InsightProxy.getInstance().getSystemInfo();
            AdAppInfo adAppInfo = new AdAppInfo();
            adAppInfo.setName(safeString(systemInfo.getAppName()));
            adAppInfo.setPackage_name(safeString(systemInfo.getPackageName()));
            adAppInfo.setPackage_version(safeString(systemInfo.getPackageVersion()));
            adAppInfo.setSdk_version(safeString(systemInfo.getSdkVersion()));
            hashMap.put("app", adAppInfo);
            AdDeviceInfo adDeviceInfo = new AdDeviceInfo();
            adDeviceInfo.setUa(safeString(systemInfo.getUserAgent()));
            adDeviceInfo.setOs("android");
            adDeviceInfo.setOsv(safeString(systemInfo.getOsVersion()));
            adDeviceInfo.setDevice_type(DeviceTypes.getDeviceType(application));
            // Connection type and, below, screen width and height are passed as returned, without
            // safeString.
            adDeviceInfo.setConnection_type(systemInfo.getConnectionType());
            adDeviceInfo.setCarrier(safeString(systemInfo.getCarrier()));
            adDeviceInfo.setModel(safeString(systemInfo.getModel()));
            adDeviceInfo.setBrand(safeString(systemInfo.getBrand()));
            adDeviceInfo.setWidth(systemInfo.getScreenWidth());
            adDeviceInfo.setHeight(systemInfo.getScreenHeight());
            adDeviceInfo.setOaid(safeString(systemInfo.getOaid()));
            String deviceId = DeviceIds.getDeviceId(application);
            adDeviceInfo.setDevice_id(deviceId);
            // The same device id fills both device_id and utdid.
            adDeviceInfo.setUtdid(deviceId);
            // The SDK version is sent twice, in app.sdk_version and in device.sdkv.
            adDeviceInfo.setSdkv(safeString(systemInfo.getSdkVersion()));
            adDeviceInfo.setUmengId(safeString(systemInfo.getUmengId()));
            adDeviceInfo.setUmengZid(safeString(systemInfo.getUmengZid()));
            adDeviceInfo.setSst(FileUtils.getSdkStartTime());
            adDeviceInfo.setSut(FileUtils.getSdkUseTime());
            hashMap.put("device", adDeviceInfo);
            AdUserInfo adUserInfo = new AdUserInfo();
            adUserInfo.setAa(AdvertisingIds.getAa());
            hashMap.put("user", adUserInfo);
            return hashMap;
        }
        return hashMap;
    }

    @Override
    public Map<String, Object> getHeaders() {
        // Returns null rather than an empty map, so callers must handle a null header set.
        return null;
    }

    @Override
    public String getUrl() {
        Context application = AdSdkConfig.getInstance().getApplication();
        // The demo app may override the ad endpoint through a debug property
        if (application != null && "com.youku.insightvision.demo".equals(application.getPackageName())) {
            String b = FileUtils.getProperty("debug.network.ad.url", "");
            // Because the property's default is "", an unset or empty debug URL falls back to
            // getDefaultUrl.
            return !TextUtils.isEmpty(b) ? b : getDefaultUrl();
        }
        return getDefaultUrl();
    }

    public final String getDefaultUrl() {
        String str;
        FanTiAppConfig config = AdSdkConfig.getInstance().getConfig();
        if (config != null && !TextUtils.isEmpty(str = Objects.toString(config.getExtraValue("domain"), ""))) {
            return "https://" + str + "/union/sdk/ad";
        }
        // The fallback default ends in "/", so appending "union/sdk/ad" yields a proper path; a
        // "bsh.ad.url" value set without a trailing slash is joined with no separator.
        return System.getProperty("bsh.ad.url", "https://adserver.example/") + "union/sdk/ad";
    }
}
