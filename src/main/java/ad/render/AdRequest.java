/*
 * Builds the body for a POST ad data request. The request id and slot id come from the native ad's
 * extra info, the app id from the SDK config, one impression entry from the inherited ad params'
 * slot, and device fields from the proxy's system info; any extras are copied as strings under
 * "ext". getUrl picks the endpoint, normally https plus a configurable domain, with a debug
 * override for one fixed demo package.
 */
package ad.render;

import android.content.Context;
import android.text.TextUtils;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.FanTiAppConfig;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.net.request.ad.AdDeviceInfo;
import com.talnobex.insightvision.openadsdk.net.request.ad.AdImpInfo;
import com.talnobex.insightvision.openadsdk.proxy.InsightProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/***
 * 用于请求广告信息
 */
public class AdRequest extends AdRequestBase {
    public final String adType;
    public final Map<String, String> extraParams;
    public INativeAd nativeAd;

    /**
     * successItem may be null; the id getters then fall back to empty strings.
     */
    public AdRequest(String adType, INativeAd successItem) {
        this.extraParams = new HashMap<>();
        this.adType = adType;
        this.nativeAd = successItem;
    }


    @Override
    public RequestConfig buildRequestConfig(AdParams adParams) {
        RequestConfig config = super.buildRequestConfig(adParams);
        return config;
    }

    @Override
    public Map<String, Object> buildParams() {
        return null;
    }

    @Override
    public Map<String, Object> buildBody() {
        Map<String, Object> body = new HashMap<>();
        FanTiAppConfig appConfig = AdSdkConfig.getInstance().getConfig();
        String appId = appConfig != null ? appConfig.getAppId() : null;
        // id and slot_id are read from the native ad, not from the ad slot, so they are empty when
        // no native ad was given.
        body.put("id", getRequestId());
        body.put("slot_id", getSlotId());
        body.put("apv", "v1.0.1");
        body.put("app_id", appId);

        List<AdImpInfo> adImpInfos = new ArrayList<>();
        AdImpInfo adImpInfo = new AdImpInfo();
        // Only one impression is sent, so its id is fixed at "0"; without a slot the entry carries
        // that id alone.
        adImpInfo.setId("0");
        AdSlot adSlot = adParams != null ? adParams.getAdSlot() : null;
        if (adSlot != null) {
            adImpInfo.setPid(adSlot.getSlotId());
            adImpInfo.setWidth(adSlot.getWidth());
            adImpInfo.setHeight(adSlot.getHeight());
            // ad_num takes the slot's requested ad count, and the slot id fills both pid and
            // slot_id.
            adImpInfo.setAd_num(adSlot.getAdCount());
            adImpInfo.setSlot_id(adSlot.getSlotId());
        }
        body.put("mType", adType);
        adImpInfos.add(adImpInfo);
        body.put("imp", adImpInfos);

        // device
        ISystemInfo systemInfo = InsightProxy.getInstance().getSystemInfo();
        AdDeviceInfo adDeviceInfo = new AdDeviceInfo();
        // With no system info, the app fields and the timestamp are left out of the body and the
        // device entry keeps only the fields set after this block.
        if (systemInfo != null) {
            body.put("appName", systemInfo.getAppName());
            body.put("package_name", systemInfo.getPackageName());
            body.put("package_version", systemInfo.getPackageVersion());
            body.put("sdk_version", systemInfo.getSdkVersion());
            body.put("timestamp", System.currentTimeMillis());
            adDeviceInfo.setUa(systemInfo.getUserAgent());  // ua
            adDeviceInfo.setOsv(systemInfo.getOsVersion());   // os version
            adDeviceInfo.setConnection_type(systemInfo.getConnectionType());   // connection type
            adDeviceInfo.setCarrier(systemInfo.getCarrier());   // 运营商
            adDeviceInfo.setModel(systemInfo.getModel());  //phone type
            adDeviceInfo.setBrand(systemInfo.getBrand());    // 厂商
            adDeviceInfo.setWidth(systemInfo.getScreenWidth());  // 设备宽
            adDeviceInfo.setHeight(systemInfo.getScreenHeight());  // 设备高
            adDeviceInfo.setOaid(systemInfo.getOaid());  // oaid
            // The one-id field reuses the oaid value rather than a separate id.
            adDeviceInfo.setA_oneid(systemInfo.getOaid());  // oneid
            adDeviceInfo.setSdkv(systemInfo.getSdkVersion());  // sdk 版本号
            adDeviceInfo.setUmengId(systemInfo.getUmengId());  // umeng id
            adDeviceInfo.setUmengZid(systemInfo.getUmengZid());  // umeng zid
        }
        adDeviceInfo.setOs("android");
        // InsightProxy's application must be set, since getApplicationContext is called on it
        // directly.
        adDeviceInfo.setDevice_type(DeviceTypes.getDeviceType(InsightProxy.getApplication().getApplicationContext()));  //device type
        String deviceId = DeviceIds.getDeviceId(AdSdkConfig.getInstance().getApplication());
        adDeviceInfo.setDevice_id(deviceId);  // device id
        // The same device id fills both device_id and utdid.
        adDeviceInfo.setUtdid(deviceId);
        adDeviceInfo.setSst(FileUtils.getSdkStartTime());  // 进入sdk 的时间戳
        adDeviceInfo.setSut(FileUtils.getSdkUseTime());  //  sdk 持续使用时间戳

        body.put("device", adDeviceInfo);

        // Extras are sent only when present and non-empty; each value is stringified with "" +
        // value, so 3 becomes "3" and a null value becomes "null".
        if (adParams != null && adParams.getExtras() != null && !adParams.getExtras().isEmpty()) {
            Map<String, String> ext = new HashMap<>();
            Set<String> keys = adParams.getExtras().keySet();
            for (String key : keys) {
                ext.put(key, "" + adParams.getExtras().get(key));
            }
            body.put("ext", ext);

        }
        return body;
    }


    @Override
    public String getUrl() {
        Context context = AdSdkConfig.getInstance().getApplication();
        // The debug URL property is read only inside the fixed demo package and used only when
        // non-empty; every other app goes to getDataUrl.
        if (context != null && "com.youku.insightvision.demo".equals(context.getPackageName())) {
            String url = FileUtils.getProperty("debug.network.report.url", "");
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return getDataUrl();
    }


    @Override
    public boolean isPost() {
        return true;
    }

    public final String getRequestId() {
        // Returns "" when there is no native ad or no req_id key; a stored value is cast to
        // String, so a present null returns null and a non-String value throws ClassCastException.
        if (nativeAd == null) {
            return "";
        }
        String reqId = "";
        Map<String, Object> extraInfo = nativeAd.getExtraInfo();
        if (extraInfo != null && extraInfo.containsKey("req_id")) {
            reqId = (String) extraInfo.get("req_id");
        }
        return reqId;
    }

    public final String getSlotId() {
        // Same lookup as getRequestId, but for the slot_id key.
        if (nativeAd == null) {
            return "";
        }
        String slotId = "";
        Map<String, Object> extraInfo = nativeAd.getExtraInfo();
        if (extraInfo != null && extraInfo.containsKey("slot_id")) {
            slotId = (String) extraInfo.get("slot_id");
        }
        return slotId;
    }

    public final String getDataUrl() {
        String domain = "adserver.example";
        FanTiAppConfig appConfig = AdSdkConfig.getInstance().getConfig();
        if (appConfig != null) {
            Object extraValue = appConfig.getExtraValue("domain");
            String extDomain = extraValue != null ? String.valueOf(extraValue) : null;
            if (!TextUtils.isEmpty(extDomain)) {
                domain = extDomain;
            }
        }
        return "https://" + domain + "/union/sdk/data";
    }
}
