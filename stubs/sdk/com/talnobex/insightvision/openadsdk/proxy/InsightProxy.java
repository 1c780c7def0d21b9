// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.proxy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talnobex.insightvision.openadsdk.image.IImageCallBack;
import com.talnobex.insightvision.openadsdk.image.IImageLoader;
import com.talnobex.insightvision.openadsdk.image.util.ImageConfig;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InsightProxy {
    private static final InsightProxy INSTANCE = new InsightProxy();
    private boolean initialized;
    private boolean debugMode;
    private final ThreadPoolProxy threadPoolProxy = new ThreadPoolProxy();

    public static InsightProxy getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        initialized = true;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** Fetches the image on the SDK's pool and decodes it; the callback runs on that thread. */
    public IImageLoader getImageLoader() {
        return this::loadImage;
    }

    private void loadImage(ImageConfig config, IImageCallBack callBack) {
        threadPoolProxy.execute("image", () -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(config.getUrl()).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                callBack.onFailure(String.valueOf(e.getMessage()));
                return;
            }
            if (bitmap == null) {
                callBack.onFailure("not an image: " + config.getUrl());
            } else {
                callBack.onSuccess(bitmap);
            }
        });
    }

    public ThreadPoolProxy getThreadPoolProxy() {
        return threadPoolProxy;
    }

    /** Runs the SDK's background work on a shared pool. */
    public static class ThreadPoolProxy {
        private final ExecutorService executor = Executors.newCachedThreadPool();

        public void execute(String name, Runnable runnable) {
            executor.execute(runnable);
        }
    }
}
