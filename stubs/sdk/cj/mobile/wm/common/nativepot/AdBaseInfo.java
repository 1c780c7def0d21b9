// Stand-in for the WM ad SDK (cj.mobile.wm, vendored classes absent from the tree): only the members the app calls.
package cj.mobile.wm.common.nativepot;

import java.util.Collections;
import java.util.List;

public class AdBaseInfo {
    private final String slotId;

    AdBaseInfo(String slotId) {
        this.slotId = slotId;
    }

    public String getCrid() {
        return slotId;
    }

    public String getTitle() {
        return "Ad " + slotId;
    }

    public String getDesc() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public List<String> getImageUrls() {
        return Collections.emptyList();
    }

    public String getAdLogoUrl() {
        return "";
    }

    public int getPictureWidth() {
        return 0;
    }

    public int getPictureHeight() {
        return 0;
    }

    public int getMaterialType() {
        return MaterialType.NORMAL;
    }

    public int getInteractionType() {
        return InteractionType.BROWSER;
    }

    public DownloadAppInfo getDownloadAppInfo() {
        return null;
    }

    public static final class MaterialType {
        public static final int NORMAL = 1;
        public static final int VIDEO = 2;
        public static final int HTML = 3;
    }

    public static final class InteractionType {
        public static final int BROWSER = 1;
        public static final int DOWNLOAD = 2;
    }

    public static class DownloadAppInfo {
        public String getAppName() {
            return "";
        }

        public String getAppDeveloper() {
            return "";
        }

        public String getAppVersion() {
            return "";
        }

        public String getAppIconUrl() {
            return "";
        }
    }
}
