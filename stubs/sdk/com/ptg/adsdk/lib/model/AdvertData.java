// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
// The creative data of a loaded ad.
package com.ptg.adsdk.lib.model;

import java.util.Collections;
import java.util.List;

public class AdvertData {
    private final String slotId;

    public AdvertData(String slotId) {
        this.slotId = slotId;
    }

    /**
     * Every value here is fixed or derived from the slot id, unlike the SDK, which fills them from
     * the served creative.
     */
    public long getAid() {
        return slotId.hashCode();
    }

    public String getTitle() {
        return "Ad " + slotId;
    }

    public String getDesc() {
        return "";
    }

    public List<PtgImageInfo> getImageList() {
        return Collections.emptyList();
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public String getLogo() {
        return "";
    }

    public int getAction() {
        return 0;
    }

    public String getButtonText() {
        return "";
    }

    public String getMaterialId() {
        return slotId;
    }

    public App getApp() {
        return null;
    }

    public static class App {
        public String getName() {
            return "";
        }

        public String getDevelopers() {
            return "";
        }

        public String getAppVersion() {
            return "";
        }

        public String getIcon_url() {
            return "";
        }
    }
}
