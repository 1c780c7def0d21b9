// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.entity.insight;

/** The video of the ad as the ad server gives it. */
public class AdVideoInfo {
    private String url;
    private int width;
    private int height;
    private int duration;
    private long size;
    private String coverImageUrl;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }
}
