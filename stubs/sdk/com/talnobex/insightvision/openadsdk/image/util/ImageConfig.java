// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.image.util;

import android.content.Context;

/** What image to load, and for which context. */
public class ImageConfig {
    private final Context context;
    private final String url;

    private ImageConfig(Builder builder) {
        this.context = builder.context;
        this.url = builder.url;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        private final Context context;
        private String url;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
