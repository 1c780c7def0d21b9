// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.common;

import com.talnobex.insightvision.openadsdk.api.IImageInfo;

/** An image of a native ad: its URL and size. */
public class ImageInfo implements IImageInfo {
    private String url;
    private int width;
    private int height;

    @Override
    public String getImageUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
