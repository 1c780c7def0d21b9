// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.entity.insight;

import java.util.List;

/** One ad of a bid as the ad server gives it: texts, ids, media, links, encoded config and tracking URLs. */
public class AdInfo {
    private String title;
    private String subTitle;
    private String pid;
    private String crid;
    private double price;
    private String ext;
    private String slotId;
    private AdDspDisplayInfo dspDisplay;
    private AdLayoutInfo layout;
    private AdImageInfo logo;
    private String dpLink;
    private String ldpUrl;
    private AdApkInfo apk;
    private AdImageInfo image;
    private AdVideoInfo video;
    private List<String> lEncs;
    private List<String> dpMonitorList;
    private List<String> pMonitorList;
    private List<String> cMonitorList;
    private List<String> dStartMonitorList;
    private List<String> dFinishMonitorList;
    private List<String> csmMonitorList;
    private List<String> winMonitorList;
    private List<String> lossMonitorList;
    private List<AdTmInfo> tMonitorList;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPid() {
        return pid;
    }

    public String getCrid() {
        return crid;
    }

    public double getPrice() {
        return price;
    }

    public String getExt() {
        return ext;
    }

    public String getSlotId() {
        return slotId;
    }

    public AdDspDisplayInfo getDspDisplay() {
        return dspDisplay;
    }

    public AdLayoutInfo getLayout() {
        return layout;
    }

    public AdImageInfo getLogo() {
        return logo;
    }

    public String getDpLink() {
        return dpLink;
    }

    public String getLdpUrl() {
        return ldpUrl;
    }

    public AdApkInfo getApk() {
        return apk;
    }

    public AdImageInfo getImage() {
        return image;
    }

    public AdVideoInfo getVideo() {
        return video;
    }

    public List<String> getlEncs() {
        return lEncs;
    }

    public List<String> getDpMonitorList() {
        return dpMonitorList;
    }

    public List<String> getpMonitorList() {
        return pMonitorList;
    }

    public List<String> getcMonitorList() {
        return cMonitorList;
    }

    public List<String> getdStartMonitorList() {
        return dStartMonitorList;
    }

    public List<String> getdFinishMonitorList() {
        return dFinishMonitorList;
    }

    public List<String> getCsmMonitorList() {
        return csmMonitorList;
    }

    public List<String> getWinMonitorList() {
        return winMonitorList;
    }

    public List<String> getLossMonitorList() {
        return lossMonitorList;
    }

    public List<AdTmInfo> gettMonitorList() {
        return tMonitorList;
    }
}
