// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): a request bean, only the members the app calls.
package com.talnobex.insightvision.openadsdk.net.request.ad;

import java.util.Map;

public class AdImpInfo {
    private String id;
    private String pid;
    private int width;
    private int height;
    private int ad_num;
    private String slot_id;
    private Map<String, String> ext;

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setAd_num(int ad_num) {
        this.ad_num = ad_num;
    }

    public void setSlot_id(String slot_id) {
        this.slot_id = slot_id;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }
}
