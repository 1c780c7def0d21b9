/*
 * Turns a parsed insight bid response into one NativeAdImpl. parseInsight parses JSON into
 * InsightInfo and hands it to convertInsight. convertInsight takes only the first bid and that
 * bid's first ad, then copies title, layout settings, media, links and tracking lists onto the ad,
 * and attaches the collected identifiers as extra info last. Render settings come from the config
 * decoded by parseConfig when there is one, and otherwise from the layout. fillImage, fillVideo
 * and fillTmMonitors leave the ad untouched when their source is null or empty.
 */
package ad.render;

import android.text.TextUtils;

import com.talnobex.insightvision.openadsdk.common.ImageInfo;
import com.talnobex.insightvision.openadsdk.common.NativeAdImpl;
import com.talnobex.insightvision.openadsdk.common.VideoInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdConfigInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdDspDisplayInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdImageInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdInteractInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdLayoutInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdTmInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdVideoInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.BidInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.InsightInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AdInsightConverter {

    /**
     * Returns null when info is null or not successful, or when it has no bid or the first bid has
     * no ad; any later bids and ads in the lists are ignored. Values from the chosen bid and ad
     * are copied as they are, so a null field becomes a null on the ad or a null entry in the map.
     */
    public static NativeAdImpl convertInsight(InsightInfo info) {
        if (info == null || !info.isSuccess()) {
            return null;
        }

        List<BidInfo> bidInfoList = info.getBidInfoList();
        if (bidInfoList == null || bidInfoList.isEmpty()) {
            return null;
        }

        BidInfo bidInfo = bidInfoList.get(0);

        List<AdInfo> adInfoList = bidInfo.getAdInfoList();
        if ((adInfoList == null || adInfoList.isEmpty())) {
            return null;
        }

        AdInfo adInfo = adInfoList.get(0);
        NativeAdImpl nativeAd = new NativeAdImpl();

        // Collects request and tracking identifiers and the reward duration, attached to the ad as
        // extra info at the end.
        Map<String, Object> map = new HashMap<>();

        map.put("req_id", bidInfo.getId());
        map.put("imp_id", bidInfo.getImpId());
        nativeAd.setTitle(adInfo.getTitle());
        nativeAd.setSubtitle(adInfo.getSubTitle());

        map.put("pid", adInfo.getPid());
        map.put("crid", adInfo.getCrid());
        map.put("price", adInfo.getPrice());
        map.put("bid_ext", adInfo.getExt());
        map.put("slot_id", adInfo.getSlotId());
        // dsp_id is put only when a display block exists, so code reading the map may find no such
        // key.
        if (adInfo.getDspDisplay() != null) {
            map.put("dsp_id", adInfo.getDspDisplay().getDspId());
        }

        AdLayoutInfo layout = adInfo.getLayout();
        if (layout != null) {
            nativeAd.setShowTime(layout.getShowTime());
            nativeAd.setDataType(layout.getRenderType());
            nativeAd.setTags(layout.getRenderingTemplateIdSingle());
            // The reward view counts down from this time (AdStateChecker.getRewardDuration).
            map.put("reward_duration", layout.getRewardedAchieveTime());
            nativeAd.setAppVersion(layout.getRewardValidType());
            // Any voice-control value other than exactly "voice", null included, leaves the ad
            // muted.
            nativeAd.setMute(!"voice".equals(layout.getVoiceControl()));
            nativeAd.setPackageName(layout.getSlotType());

            // Repeat exposure is enabled only when the flag equals 0; every other value disables
            // it.
            RenderUtils.setRepeatExpEnabled(nativeAd, layout.getDisableRepeatExp() == 0);
        }

        // 解析配置
        AdConfigInfo configInfo = parseConfig(adInfo);
        // Config and layout are alternatives. When parseConfig yields a config, the layout's
        // callback, jump, touch, extras, shake and interact values are not read at all. If both
        // are null, none of these render setters run.
        if (configInfo != null) {
            AdInteractInfo interactInfo = configInfo.getInteract();
            if (interactInfo != null) {
                nativeAd.setInteractInfo(interactInfo);
            }
            // 回调类型
            RenderUtils.setCallbackType(nativeAd, configInfo.getCallbackType());

            RenderUtils.setCfjType(nativeAd, configInfo.getCfjType());
            // 跳转类型
            RenderUtils.setJumpType(nativeAd, configInfo.getJumpType());

            // Zero or any positive value enables the callback, and only a negative value turns it
            // off; the layout branch applies the same test.
            RenderUtils.setAjdcsCallbackEnabled(nativeAd, configInfo.getAjdcsCbType() >= 0);

            RenderUtils.setTouchJumpType(nativeAd, configInfo.getTouchJumpType());

            RenderUtils.setRenderExtras(nativeAd, ConfigExtras.fromConfig(configInfo));

            RenderUtils.setShakeDowngradeH5(nativeAd,configInfo.getShakeDowngradeH5());

        } else if (layout != null) {
            RenderUtils.setCallbackType(nativeAd, layout.getCallbackType());

            RenderUtils.setCfjType(nativeAd, layout.getCfjType());

            RenderUtils.setJumpType(nativeAd, layout.getJumpType());

            RenderUtils.setAjdcsCallbackEnabled(nativeAd, layout.getAjdcsCbType() >= 0);

            RenderUtils.setTouchJumpType(nativeAd, layout.getTouchJumpType());

            RenderUtils.setRenderExtras(nativeAd, ConfigExtras.fromLayout(layout));

            RenderUtils.setShakeDowngradeH5(nativeAd,layout.getShakeDowngradeH5());

            // Interact info is set only when present, so an absent value does not overwrite
            // anything already on the ad.
            if(layout.getInteract() != null){
                nativeAd.setInteractInfo(layout.getInteract());
            }

        }

        // Video and image are filled independently, so an ad can carry both.
        fillVideo(adInfo, nativeAd);
        fillImage(adInfo, nativeAd);
        if (adInfo.getLogo() != null) {
            nativeAd.setAdLogoUrl(adInfo.getLogo().getUrl());
        }
        nativeAd.setDeepLink(adInfo.getDpLink());
        nativeAd.setWebUrl(adInfo.getLdpUrl());

        nativeAd.setApkInfo(adInfo.getApk());

        AdDspDisplayInfo dspDisplayInfo = adInfo.getDspDisplay();
        if (dspDisplayInfo != null) {
            nativeAd.setDspDisplayInfo(dspDisplayInfo);
        }

        // Time-based monitors become sub items, while fillMonitors sets the plain URL lists; the
        // map is attached only after every fill has run.
        fillTmMonitors(adInfo, nativeAd);
        fillMonitors(adInfo, nativeAd);
        nativeAd.setExtraInfo(map);
        return nativeAd;
    }

    /**
     * Any exception from parsing or conversion is printed and becomes null. That is the same
     * result as a failed or empty response, so callers cannot tell the two apart.
     */
    public static NativeAdImpl parseInsight(String jsonString, int parameter) {
        try {
            InsightInfo info = JsonUtils.parse(jsonString, InsightInfo.class);
            return convertInsight(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * adInfo must not be null. The method returns null when there are no lEncs entries, when
     * joining them gives an empty string, or when parsing the joined text fails; parse errors are
     * logged, not thrown.
     */
    public static AdConfigInfo parseConfig(AdInfo adInfo) {
        List<String> lEncs = adInfo.getlEncs();
        if (lEncs == null || adInfo.getlEncs().isEmpty()) {
            return null;
        }

        AdConfigInfo cfg = null;
        String base64 = EncUtils.join(adInfo.getlEncs());
        if (!TextUtils.isEmpty(base64)) {
            try {
                cfg = JsonUtils.parse(base64, AdConfigInfo.class);
            }catch (Exception e){
                Logger2.logException(e);
            }
        }
        return cfg;
    }

    /**
     * Each list is set unconditionally, so a null list on the ad info is passed on as null.
     */
    public static void fillMonitors(AdInfo adInfo, NativeAdImpl ad) {
        ad.setDownloadFinishUrls(adInfo.getDpMonitorList());
        ad.setClickUrls(adInfo.getcMonitorList());
        ad.setImpressionUrls(adInfo.getpMonitorList());
        ad.setDownloadStartUrls(adInfo.getdStartMonitorList());
        ad.setInstallUrls(adInfo.getdFinishMonitorList());
        ad.setDeepLinkUrls(adInfo.getCsmMonitorList());
        ad.setVideoUrls(adInfo.getWinMonitorList());
        ad.setLossUrls(adInfo.getLossMonitorList());
    }

    /**
     * Builds one TmMonitorItem per entry in list order, each holding that entry's time and URL.
     */
    public static void fillTmMonitors(AdInfo adInfo, NativeAdImpl ad) {
        List<AdTmInfo> monitorList = adInfo.gettMonitorList();
        if (monitorList != null && !monitorList.isEmpty()) {
            List<SubAdItem> downloadTms = new ArrayList<>();
            for (AdTmInfo info : monitorList) {
                TmMonitorItem item = new TmMonitorItem();
                item.setTime(info.getTime());
                item.setMonitorUrl(info.getMonitorUrl());
                downloadTms.add(item);
            }
            ad.setSubItems(downloadTms);
        }
    }

    /**
     * Copies the URL, width and height into a new ImageInfo; a missing image leaves the ad's image
     * info unset.
     */
    public static void fillImage(AdInfo adInfo, NativeAdImpl ad) {
        AdImageInfo adImageInfo = adInfo.getImage();
        if (adImageInfo == null) {
            return;
        }
        ImageInfo image = new ImageInfo();
        image.setUrl(adImageInfo.getUrl());
        image.setWidth(adImageInfo.getWidth());
        image.setHeight(adImageInfo.getHeight());
        ad.setImageInfo(image);
    }

    /**
     * Copies duration, size, dimensions, URL and cover URL into a new VideoInfo; a missing video
     * leaves the ad's video info unset.
     */
    public static void fillVideo(AdInfo adInfo, NativeAdImpl ad) {
        AdVideoInfo adVideoInfo = adInfo.getVideo();
        if (adVideoInfo == null) {
            return;
        }
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setDuration(adVideoInfo.getDuration());
        videoInfo.setHeight(adVideoInfo.getHeight());
        videoInfo.setWidth(adVideoInfo.getWidth());
        videoInfo.setUrl(adVideoInfo.getUrl());
        videoInfo.setSize(adVideoInfo.getSize());
        videoInfo.setCoverImageUrl(adVideoInfo.getCoverImageUrl());
        ad.setVideoInfo(videoInfo);
    }
}
